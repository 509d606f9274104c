package unnamed;

/** The screens whose opening is counted. */
public enum MetricsEventType {
    DESKCLOCK_HANDWASH_TIMER,
    DESKCLOCK_ALARM,
}
