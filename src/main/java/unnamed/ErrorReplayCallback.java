/*
 * Result callback that waits for an Empty reply from some other step and only then delivers an
 * error captured earlier to the stored error callback.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

final class ErrorReplayCallback implements ResultCallback {
    private final ErrorCallback errorCallback;
    private final Throwable error;

    @Override
    public final void onSuccess(Object result) {
        ErrorCallback errorCallback = this.errorCallback;
        Throwable error = this.error;
        // The cast only checks the reply type; the reply itself plays no part in what is reported.
        Empty empty = (Empty)result;
        errorCallback.onError(error);
    }

    public ErrorReplayCallback(ErrorCallback errorCallback, Throwable error) {
        super();
        this.errorCallback = errorCallback;
        this.error = error;
    }
}
