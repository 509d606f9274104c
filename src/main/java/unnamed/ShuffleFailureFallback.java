/*
 * Error callback for the shuffle request in disableShuffle: instead of ending the sequence, it
 * logs the failure and goes on to switchToLocalDevice with the caller's callbacks.
 */
package unnamed;

final class ShuffleFailureFallback implements ErrorCallback {
    private final SpotifyConnection connection;
    private final UriKey uri;
    private final ResultCallback successCallback;
    private final ErrorCallback errorCallback;

    @Override
    public final void onError(Throwable error) {
        SpotifyConnection connection = this.connection;
        UriKey uri = this.uri;
        ResultCallback successCallback = this.successCallback;
        ErrorCallback errorCallback = this.errorCallback;
        // The logger is chosen by the connection type, so the message goes to that connection's
        // log.
        connection.state.getLoggerFor(connection.connectionType).error("Could not turn on shuffle: ", error);
        // The caller's errorCallback is not called here; a failed shuffle change alone never stops
        // playback from starting.
        connection.switchToLocalDevice(uri, successCallback, errorCallback);
    }

    public ShuffleFailureFallback(SpotifyConnection connection, UriKey uri, ResultCallback successCallback, ErrorCallback errorCallback) {
        super();
        this.connection = connection;
        this.uri = uri;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
