package unnamed;

/** The usage events the watch app logs. */
public enum AnalyticsEventType {
    STOPWATCH_OPENED_FROM_ASSISTANT,
    HAND_WASH_START_APP,
    HAND_WASH_START_COMPLICATION,
    HAND_WASH_START_TILE,
    HAND_WASH_START_REMINDER,
}
