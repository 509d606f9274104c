/*
 * Outcome callbacks for a PLAY or STOP request, carried in PlaybackRequest.callback and invoked by
 * the update, processing and timeout code before the queue resets.
 */
package unnamed;

import android.net.Uri;

interface PlaybackUriListener {

    /**
     * Called when Clock has started playing the Uri.
     */
    void onStartUri(Uri uri);

    /**
     * Called when playback of the Uri could not be started.
     */
    public void onErrorUri(Uri uri);

    void onPlayUri(Uri uri);

    void onStopUri(Uri uri);

    void onConnectUri(Uri uri);

    void onDisconnectUri(Uri uri);

    void onTimeoutUri(Uri uri);
}
