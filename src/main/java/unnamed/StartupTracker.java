package unnamed;

/**
 * Process-wide start-up measure. The Application's class load, its onCreate, the first activity's
 * onCreate, onStart and onResume and the moment the app becomes interactive are each recorded once
 * per process; a field left null (or 0) has not happened yet.
 */
public final class StartupTracker {
    public static final StartupTracker INSTANCE = new StartupTracker();
    /** The start-up measure's log (a failed report of the interactive time is logged here). */
    public static final Logger2 logger = Logger2.create("com/google/android/libraries/performance/primes/metrics/startup/StartupMeasure");

    /** Taken when the Application class is loaded. */
    public TraceFactory classLoadTrace;
    /** Taken when the Application's onCreate starts on the main thread. */
    public TraceFactory sessionTracer;
    public TraceFactory firstActivityCreated;
    public TraceFactory firstActivityStarted;
    public TraceFactory firstActivityResumed;
    /** Name of the first activity created in this process. */
    public String firstActivityName;
    /**
     * Decided by the first main-loop turn after the Application's onCreate: true when an activity
     * was already being created then, so the process was started to show it.
     */
    public boolean startedByActivity;
    /** elapsedRealtime when the app first became interactive, 0 until then. */
    public long interactiveTime;
    public final StartupState state = new StartupState();

    private StartupTracker() {
    }

    /** What is known so far about this start. */
    public static final class StartupState {
        public boolean interactive;
    }
}
