/*
 * Error callback that holds back a failure: it wraps the error and the caller's errorCallback in
 * an ErrorReplayCallback and passes that as the completion callback of restoreSettings, so the
 * error is reported through the settings-restore path.
 */
package unnamed;

final class DeferredErrorCallback implements ErrorCallback {
    private final SpotifyConnection connection;
    private final ErrorCallback errorCallback;

    @Override
    public final void onError(Throwable error) {
        SpotifyConnection connection = this.connection;
        ErrorReplayCallback replay = new ErrorReplayCallback(this.errorCallback, error);
        connection.restoreSettings((ResultCallback)replay);
    }

    public DeferredErrorCallback(SpotifyConnection connection, ErrorCallback errorCallback) {
        super();
        this.connection = connection;
        this.errorCallback = errorCallback;
    }
}
