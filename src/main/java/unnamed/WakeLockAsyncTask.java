package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

/**
 * Runs a {@link WakeLockTask} while holding a partial wake lock, which is released once the task
 * finishes or is cancelled.
 */
final class WakeLockAsyncTask<R> extends AsyncTask<Void, Void, R> {

    /** Keeps the CPU awake while the task runs. */
    private final PowerManager.WakeLock wakeLock;
    /** Performs the background work and receives its result. */
    private final WakeLockTask<R> task;

    /**
     * @param context accesses the {@link PowerManager}
     * @param task performs the background task and receives its result
     */
    public WakeLockAsyncTask(Context context, WakeLockTask<R> task) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService
                (Context.POWER_SERVICE);

        String tag = "com.google.android.deskclock:AlarmAsyncTask";
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // With reference counting off, one release drops the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);

        this.task = task;
    }

    /** Acquires the wake lock with a timeout before any background work occurs. */
    @Override
    protected final void onPreExecute() {
        try {
            // The lock expires on its own after 10000 ms, even if the work runs longer or no
            // callback releases it.
            wakeLock.acquire(10000L);
        } catch (RuntimeException e) {
            // Continue without the wake lock.
        }
    }

    /** Returns the work result for later processing. */
    @Override
    protected final R doInBackground(Void[] params) {
        return task.doWork();
    }

    /** Releases the wake lock. */
    @Override
    protected final void onCancelled(R result) {
        // The timeout may already have released the lock, so it is checked first.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * @param result of the computed task
     */
    @Override
    protected final void onPostExecute(R result) {
        try {
            task.onResult(result);
        } finally {
            // The lock is released in finally, so it is dropped even if onResult throws.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
