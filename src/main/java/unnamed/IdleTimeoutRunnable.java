package unnamed;

/**
 * Ends an idle screen once its timeout has passed; split out of TimedTaskRunnable (type 0),
 * which merged unrelated tasks.
 */
public final class IdleTimeoutRunnable implements Runnable {
    public final Object target;

    public IdleTimeoutRunnable(IdleTimeoutActivity activity) {
        this.target = activity;
    }

    @Override
    public final void run() {
        ((IdleTimeoutActivity) target).onTimeout();
    }
}
