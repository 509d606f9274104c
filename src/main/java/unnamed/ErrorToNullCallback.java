/*
 * Turns any error into a success by handing null to the wrapped result callback, so the Throwable
 * is dropped.
 */
package unnamed;

final class ErrorToNullCallback implements ErrorCallback {
    private final ResultCallback callback;

    @Override
    public final void onError(Throwable error) {
        this.callback.onSuccess((Object)null);
    }

    public ErrorToNullCallback(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
