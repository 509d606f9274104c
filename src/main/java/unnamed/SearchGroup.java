/*
 * Lists the search-result groups as pairs of the response key to read and the string resource used
 * as the section title.
 */
package unnamed;

/**
 * The groups of a search response: the json key each group is read from and the string resource
 * of its section title.
 */
enum SearchGroup {
    TRACKS("tracks", 2131886915),
    /**
     * Reads the same "tracks" array as TRACKS, but SearchManager builds each entry from the
     * track's album instead of the track itself.
     */
    SHUFFLED_ALBUMS("tracks", 2131886495),
    ALBUMS("albums", 2131886488),
    ARTISTS("artists", 2131886497),
    PLAYLISTS("playlists", 2131886779);

    public final String apiType;
    public final int titleResId;

    private SearchGroup(String apiType, int titleResId) {
        this.apiType = apiType;
        this.titleResId = titleResId;
    }
}
