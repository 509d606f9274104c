/*
 * Callback that ignores the result value and tells the connection to apply the playing state with
 * true.
 */
package unnamed;

final class MarkReadyCallback implements ResultDataCallback {
    private final SpotifyConnection controller;

    @Override
    public final void onResult(Object object) {
        controller.applyPlayingState(true);
    }

    public MarkReadyCallback(SpotifyConnection controller) {
        this.controller = controller;
    }
}
