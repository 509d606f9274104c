package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers of the start-up measure: start-up is only measured on the main thread, and
 * its follow-up steps are posted to the main looper.
 */
public final class TraceHelper {
    private static volatile Handler mainHandler;

    private TraceHelper() {
    }

    /** True on the main thread, the only thread whose start-up is measured. */
    public static boolean isEnabled() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Posts the task to the main looper; it runs after the current main-loop turn. */
    public static void run(Runnable task) {
        mainHandler().post(task);
    }

    /**
     * Forgets the measure of the previous start: an init registry that was already started means
     * this is not a fresh process start, so its timings would be wrong.
     */
    public static void reset() {
        StartupTracker tracker = StartupTracker.INSTANCE;
        tracker.firstActivityCreated = null;
        tracker.firstActivityStarted = null;
        tracker.firstActivityResumed = null;
        tracker.firstActivityName = null;
        tracker.startedByActivity = false;
    }

    private static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (TraceHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
