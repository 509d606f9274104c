/*
 * Chain step that disableRepeat sets as the success callback of its repeat request: once that
 * request returns Empty, it continues with disableShuffle for the same URI.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

final class EnsureShuffleDisabledStep implements ResultCallback {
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
        // The caller's success and error callbacks are passed on untouched, so the final play
        // request, not this step, reports to them.
        connection.disableShuffle(uri, successCallback, errorCallback);
    }

    public EnsureShuffleDisabledStep(SpotifyConnection connection, UriKey uri, ResultCallback successCallback, ErrorCallback errorCallback) {
        super();
        this.connection = connection;
        this.uri = uri;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
