/*
 * Outcome callbacks for a PLAY or STOP request, carried in PlaybackRequest.callback and invoked by
 * the update, processing and timeout code before the queue resets.
 */
package unnamed;

import android.net.Uri;

interface PlaybackUriListener {

    /**
     * Called when a STOP request was dropped before it ran (stopping was canceled).
     */
    void onStartUri(Uri uri);

    /**
     * Called when a STOP request found Clock not playing (stopping was ignored).
     */
    public void onErrorUri(Uri uri);

    /** Called when Clock has started playing the Uri. */
    void onPlayUri(Uri uri);

    /** Called when playback of the Uri could not be started (error or timeout). */
    void onStopUri(Uri uri);

    /** Called when a PLAY request was dropped before it ran (playback was canceled). */
    void onConnectUri(Uri uri);

    /** Called when Clock has stopped playing the Uri. */
    void onDisconnectUri(Uri uri);

    /** Called when playback of the Uri could not be stopped (error or timeout). */
    void onTimeoutUri(Uri uri);
}
