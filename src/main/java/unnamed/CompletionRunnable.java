/*
 * Runs a delegate and then marks itself finished, waking any thread waiting on this object's
 * monitor.
 */
package unnamed;

final class CompletionRunnable implements Runnable {
    private final Runnable delegate;
    /**
     * Set and notified under the object's lock. It stays false if the delegate throws.
     */
    public boolean finished;

    public CompletionRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        delegate.run();
        synchronized (this) {
            // Setting the flag inside the lock, just before notifyAll, lets a waiter that checks
            // it under the same lock avoid missing the wake-up.
            finished = true;
            notifyAll();
        }
    }
}
