/*
 * Converts a failure into a null result passed to the wrapped callback; the error itself is
 * neither logged nor forwarded.
 */
package unnamed;

final class ForwardNullOnErrorC implements ResultErrorCallback {
    private final ResultDataCallback callback;

    @Override
    public final void onError(Throwable throwable) {
        callback.onResult(null);
    }

    public ForwardNullOnErrorC(ResultDataCallback callback) {
        this.callback = callback;
    }
}
