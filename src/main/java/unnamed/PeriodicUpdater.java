package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs registered tasks on the main thread at every change of the minute, each a given number of
 * milliseconds after the minute starts (the clock views register with 8 ms, so the minute has
 * surely turned when they read the time). A task stays registered until {@link #unregister}.
 */
public final class PeriodicUpdater {
    public static final PeriodicUpdater INSTANCE = new PeriodicUpdater();

    private static final long MINUTE_MILLIS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The rescheduling wrapper of each registered task, found by the task's identity. */
    private final Map<Runnable, Runnable> scheduled = new HashMap<>();

    private PeriodicUpdater() {
    }

    /** Runs task at each minute boundary plus offsetMillis, starting with the next one. */
    public void register(final Runnable task, final long offsetMillis) {
        unregister(task);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (scheduled.get(task) == this) {
                    schedule(this, offsetMillis);
                }
            }
        };
        scheduled.put(task, wrapper);
        schedule(wrapper, offsetMillis);
    }

    /** Stops running task; a task that is not registered is ignored. */
    public void unregister(Runnable task) {
        Runnable wrapper = scheduled.remove(task);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    private void schedule(Runnable wrapper, long offsetMillis) {
        long now = System.currentTimeMillis();
        // Example: at 12:00:59.990 with an offset of 8 ms the delay is 18 ms.
        long delay = MINUTE_MILLIS - now % MINUTE_MILLIS + offsetMillis;
        handler.postAtTime(wrapper, SystemClock.uptimeMillis() + delay);
    }
}
