/*
 * Turns any error into a null result for the wrapped callback, so the caller goes on as after a
 * success with no value; the throwable is dropped.
 */
package unnamed;

final class ForwardNullOnErrorA implements ErrorCallback2 {
    private final ResultCallback3 callback;

    @Override
    public final void onError(Throwable throwable) {
        callback.onResult(null);
    }

    public ForwardNullOnErrorA(ResultCallback3 callback) {
        this.callback = callback;
    }
}
