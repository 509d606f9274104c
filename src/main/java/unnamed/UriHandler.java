package unnamed;

import android.net.Uri;

/**
 * Receives a URI, with one method for each kind of URI.
 */
interface UriHandler {

    /**
     * Each method receives a URI of its own kind only.
     */
    void onAlbumUri(Uri uri);

    void onArtistUri(Uri uri);

    void onPlaylistUri(Uri uri);

    void onTrackUri(Uri uri);

    void onSearchUri(Uri uri);

    void onStationUri(Uri uri);

    void onShowUri(Uri uri);
}
