/*
 * Chain step that disableShuffle sets as the success callback of its shuffle request: on an Empty
 * reply it moves on to switchToLocalDevice with the same URI and callbacks.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

final class SwitchToLocalStep implements ResultCallback {
    private final SpotifyConnection connection;
    private final UriKey uri;
    private final ResultCallback successCallback;
    private final ErrorCallback errorCallback;

    @Override
    public final void onSuccess(Object result) {
        SpotifyConnection connection = this.connection;
        UriKey uri = this.uri;
        ResultCallback successCallback = this.successCallback;
        ErrorCallback errorCallback = this.errorCallback;
        Empty empty = (Empty)result;
        // ShuffleFailureFallback runs this same call when the shuffle request fails, so the chain
        // reaches the device switch whether or not the shuffle change succeeded.
        connection.switchToLocalDevice(uri, successCallback, errorCallback);
    }

    public SwitchToLocalStep(SpotifyConnection connection, UriKey uri, ResultCallback successCallback, ErrorCallback errorCallback) {
        super();
        this.connection = connection;
        this.uri = uri;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
