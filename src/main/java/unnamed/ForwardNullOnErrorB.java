/*
 * Error handler that drops the throwable and calls the wrapped result callback with null, so the
 * failure continues down the success path.
 */
package unnamed;

final class ForwardNullOnErrorB implements ErrorCallback2 {
    private final ResultCallback3 callback;

    @Override
    public final void onError(Throwable throwable) {
        callback.onResult(null);
    }

    public ForwardNullOnErrorB(ResultCallback3 callback) {
        this.callback = callback;
    }
}
