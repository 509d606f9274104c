package unnamed;

public interface AnalyticsLogger {

    /**
     * Logs that the {@code action}, performed in {@code category} occurred, with an optional
     * {@code label}.
     */
    void sendEvent(EventCategory category, UserAction action, String label);

    /**
     * value is a duration; LoggingAnalyticsLogger prints it as milliseconds.
     */
    void sendTiming(EventCategory category, TimingVariable variable, long value);
}
