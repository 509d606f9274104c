/*
 * Lists the search-result groups as pairs of the response key to read and the string resource used
 * as the section title.
 */
package unnamed;

import com.android.deskclock.R;

/**
 * The groups of a search response: the json key each group is read from and the string resource
 * of its section title.
 */
enum SearchGroup {
    TRACKS("tracks", R.string.search_section_songs),
    /**
     * Reads the same "tracks" array as TRACKS, but SearchManager builds each entry from the
     * track's album instead of the track itself.
     */
    SHUFFLED_ALBUMS("tracks", R.string.search_section_song_albums),
    ALBUMS("albums", R.string.search_section_albums),
    ARTISTS("artists", R.string.search_section_artists),
    PLAYLISTS("playlists", R.string.search_section_playlists);

    public final String apiType;
    public final int titleResId;

    private SearchGroup(String apiType, int titleResId) {
        this.apiType = apiType;
        this.titleResId = titleResId;
    }
}
