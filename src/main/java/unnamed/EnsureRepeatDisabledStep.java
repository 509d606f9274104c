/*
 * One link in a chain of asynchronous callbacks: when the previous request returns Empty, it
 * continues with SpotifyConnection.disableRepeat for the same URI.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

final class EnsureRepeatDisabledStep implements ResultCallback {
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
        // disableRepeat may send its own repeat request and then chain on to the shuffle and
        // device steps, so the caller's callbacks pass along unchanged to the end.
        connection.disableRepeat(uri, successCallback, errorCallback);
    }

    public EnsureRepeatDisabledStep(SpotifyConnection connection, UriKey uri, ResultCallback successCallback, ErrorCallback errorCallback) {
        super();
        this.connection = connection;
        this.uri = uri;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
