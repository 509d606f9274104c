package unnamed;

/** The firing service's progress events. */
public enum MetricsEvent {
    ALARM_RECEIVED,
    TIMER_RECEIVED,
}
