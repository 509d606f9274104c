package unnamed;

/** The usage events the watch app logs. */
public enum AnalyticsEventType {
    STOPWATCH_OPENED_FROM_ASSISTANT,
}
