/*
 * Runnable that rethrows a stored RuntimeException on whichever thread or executor runs it.
 */
package unnamed;

final class ThrowingRunnable implements Runnable {
    final RuntimeException throwable;

    public ThrowingRunnable(RuntimeException throwable) {
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        throw this.throwable;
    }
}
