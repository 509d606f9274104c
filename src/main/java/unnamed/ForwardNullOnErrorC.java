/*
 * Converts a failure into a null result passed to the wrapped callback; the error itself is
 * neither logged nor forwarded.
 */
package unnamed;

final class ForwardNullOnErrorC implements ErrorCallback2 {
    private final ResultCallback3 callback;

    @Override
    public final void onError(Throwable throwable) {
        callback.onResult(null);
    }

    public ForwardNullOnErrorC(ResultCallback3 callback) {
        this.callback = callback;
    }
}
