package unnamed;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Measures the app's start: when the Application class loaded, when its onCreate ran, when the
 * first task after onCreate ran and when the first activity was created, started and resumed (all
 * elapsedRealtime millis, zero until recorded). Activities call {@link #init()} from their static
 * block and {@link #attach(Activity)} from onStart.
 */
public final class StartupTimes {
    public static final StartupTimes INSTANCE = new StartupTimes();
    /** The same instance, under the name the firing and alarm screens use. */
    public static final StartupTimes instance = INSTANCE;

    /** Which of the start events were recorded. */
    public static final class StartupEvents {
        public boolean classLoadRecorded;
        public boolean appCreateRecorded;
        public boolean firstPostRecorded;
        public boolean activityInitRecorded;
        public boolean activityCreateRecorded;
        public boolean activityStartRecorded;
        public boolean activityResumeRecorded;
    }

    public final StartupEvents startupEvents = new StartupEvents();
    public long startTimeMillis;
    public long createTimeMillis;
    public long firstPostTimeMillis;
    public long activityInitTimeMillis;
    public long activityCreateTimeMillis;
    public long activityStartTimeMillis;
    public long activityResumeTimeMillis;
    public String firstActivity;

    /** Records the first activity class load (the first screen of a cold start). */
    public synchronized void init() {
        if (activityInitTimeMillis == 0L) {
            activityInitTimeMillis = SystemClock.elapsedRealtime();
            startupEvents.activityInitRecorded = true;
        }
    }

    /** Records the first start of an activity. */
    public synchronized void attach(Activity activity) {
        if (activityStartTimeMillis == 0L) {
            activityStartTimeMillis = SystemClock.elapsedRealtime();
            startupEvents.activityStartRecorded = true;
            if (firstActivity == null) firstActivity = activity.getClass().getSimpleName();
        }
    }

    synchronized void onActivityCreated(Activity activity) {
        if (activityCreateTimeMillis == 0L) {
            activityCreateTimeMillis = SystemClock.elapsedRealtime();
            startupEvents.activityCreateRecorded = true;
            firstActivity = activity.getClass().getSimpleName();
        }
    }

    /** Records the first resume and logs the start's durations; true once it is recorded. */
    synchronized boolean onActivityResumed(Activity activity) {
        if (activityResumeTimeMillis != 0L) return true;
        activityResumeTimeMillis = SystemClock.elapsedRealtime();
        startupEvents.activityResumeRecorded = true;
        if (startTimeMillis > 0) {
            CwLog.info("DeskClockStartup", "first screen " + firstActivity + " resumed "
                    + (activityResumeTimeMillis - startTimeMillis) + " ms after the app class loaded (onCreate at "
                    + (createTimeMillis - startTimeMillis) + " ms)");
        }
        return true;
    }

    void onFirstPost() {
        if (firstPostTimeMillis == 0L) {
            firstPostTimeMillis = SystemClock.elapsedRealtime();
            startupEvents.firstPostRecorded = true;
        }
    }

    /** A screen's start (the firing screens' name for {@link #attach}). */
    public void register(Activity activity) {
        attach(activity);
    }

    /** The alarm time screen's name for {@link #init()} (from its constructor). */
    public void start() {
        init();
    }

    /** The timer length screen's name for {@link #init()} (from its static block) and the timer list's (from its constructor). */
    public void initialize() {
        init();
    }
}
