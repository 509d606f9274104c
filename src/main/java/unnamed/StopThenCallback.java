/*
 * On any result, it turns shuffle off and hands the wrapped callback to setShuffle, both directly
 * and wrapped in ErrorToNullCallback. The incoming result value is discarded.
 */
package unnamed;

final class StopThenCallback implements ResultCallback3 {
    private final SpotifyConnection controller;
    private final ResultCallback3 callback;

    @Override
    public final void onResult(Object object) {
        controller.setShuffle(false, callback, new ErrorToNullCallback(callback));
    }

    public StopThenCallback(SpotifyConnection controller, ResultCallback3 callback) {
        this.controller = controller;
        this.callback = callback;
    }
}
