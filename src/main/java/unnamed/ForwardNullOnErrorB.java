/*
 * Error handler that drops the throwable and calls the wrapped result callback with null, so the
 * failure continues down the success path.
 */
package unnamed;

final class ForwardNullOnErrorB implements ResultErrorCallback {
    private final ResultDataCallback callback;

    @Override
    public final void onError(Throwable throwable) {
        callback.onResult(null);
    }

    public ForwardNullOnErrorB(ResultDataCallback callback) {
        this.callback = callback;
    }
}
