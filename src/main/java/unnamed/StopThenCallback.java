/*
 * On any result, it turns shuffle off and hands the wrapped callback to setShuffle, both directly
 * and wrapped in ErrorToNullCallback. The incoming result value is discarded.
 */
package unnamed;

final class StopThenCallback implements ResultDataCallback {
    private final SpotifyConnection controller;
    private final ResultDataCallback callback;

    @Override
    public final void onResult(Object object) {
        controller.setShuffle(false, callback, new ErrorToNullCallback(callback));
    }

    public StopThenCallback(SpotifyConnection controller, ResultDataCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }
}
