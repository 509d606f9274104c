package unnamed;

// The scheduling state of a bedtime.
public enum ScheduleMode {
    /**
     * Codes start at 2 and do not follow the ordinals.
     */
    UNSCHEDULED(2),
    SCHEDULED(3),
    NOTIFICATION(4),
    NO_NOTIFICATION(5);

    public final int code;

    ScheduleMode(int code) {
        this.code = code;
    }
}
