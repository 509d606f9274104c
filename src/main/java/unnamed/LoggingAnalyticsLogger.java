/*
 * Writes events and timings as bracketed text lines to two loggers, one for events and one for
 * timings.
 */
package unnamed;

/**
 * An analytics provider that prints events to a local log.
 */
public final class LoggingAnalyticsLogger implements AnalyticsLogger {

    private static final Logger EVENTS_LOGGER = new Logger("Events");
    private static final Logger TIMING_LOGGER = new Logger("Timing");

    @Override
    public final void sendEvent(EventCategory category, UserAction action, String label) {
        // A null label drops the third bracket instead of printing it.
        if (label != null) {
            EVENTS_LOGGER.info("[%s] [%s] [%s]", category, action, label);
        } else {
            EVENTS_LOGGER.info("[%s] [%s]", category, action);
        }
    }

    @Override
    public final void sendTiming(EventCategory category, TimingVariable timingVar, long displayTime) {
        // The value is printed in milliseconds, so 250 gives a line ending in ": 250 ms".
        TIMING_LOGGER.info("[%s] [%s]: %s ms", category, timingVar, Long.toString(displayTime));
    }
}
