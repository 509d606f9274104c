/*
 * Turns any error into a null result for the wrapped callback, so the caller goes on as after a
 * success with no value; the throwable is dropped.
 */
package unnamed;

final class ForwardNullOnErrorA implements ResultErrorCallback {
    private final ResultDataCallback callback;

    @Override
    public final void onError(Throwable throwable) {
        callback.onResult(null);
    }

    public ForwardNullOnErrorA(ResultDataCallback callback) {
        this.callback = callback;
    }
}
