/*
 * Passes an error to the wrapped error callback, then clears the host's playbackPending flag.
 */
package unnamed;

final class ErrorForwardCallback implements ResultErrorCallback {
    private final SpotifyConnection controller;
    private final ResultErrorCallback errorCallback;

    @Override
    public final void onError(Throwable throwable) {
        // The wrapped callback runs first, so it still sees playbackPending set. If it throws, the
        // flag is not cleared.
        errorCallback.onError(throwable);
        controller.state.playbackPending = false;
    }

    public ErrorForwardCallback(SpotifyConnection controller, ResultErrorCallback errorCallback) {
        this.controller = controller;
        this.errorCallback = errorCallback;
    }
}
