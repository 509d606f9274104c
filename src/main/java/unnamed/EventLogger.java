package unnamed;

/**
 * The process-wide holder of the analytics hub that AlarmUtils.dispatch and logTiming hand every
 * event and timing to.
 */
public final class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    public final AnalyticsDispatcher hub = new AnalyticsDispatcher();

    private EventLogger() {
    }
}
