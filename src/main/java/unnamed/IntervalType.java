package unnamed;

/**
 * The type of a bedtime interval.
 */
public enum IntervalType {
    /**
     * Sleep.
     */
    SLEEP,

    /**
     * App usage.
     */
    APP_USAGE,
}
