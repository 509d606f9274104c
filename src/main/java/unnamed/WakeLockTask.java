/*
 * Runs a BackgroundTask's work on an AsyncTask while holding a partial wake lock. The lock is
 * taken in onPreExecute and computeInBackground runs off the main thread. The lock is then
 * released after onResult, or on cancellation.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

final class WakeLockTask<R> extends AsyncTask<Void, Void, R> {

    private final PowerManager.WakeLock wakeLock;
    private final BackgroundTask<R> owner;

    public WakeLockTask(Context context, BackgroundTask<R> owner) {
        this.wakeLock = ((PowerManager)context.getApplicationContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmAsyncTask");
        // Because the lock is not reference counted, a single release drops it.
        this.wakeLock.setReferenceCounted(false);
        this.owner = owner;
    }

    @Override
    protected final R doInBackground(Void ... params) {
        return this.owner.computeInBackground();
    }

    @Override
    protected final void onCancelled(R result) {
        if(this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }

    }

    @Override
    protected final void onPostExecute(R result) {
        try {
            owner.onResult(result);
        }finally {
            if(this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }

        }
    }

    @Override
    protected final void onPreExecute() {
        // The 10000 ms timeout frees the lock even if no release runs.
        this.wakeLock.acquire(10000L);
    }
}
