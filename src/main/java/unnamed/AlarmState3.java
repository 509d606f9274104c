/*
 * Lists alarm instance states, each with a display label, a rank and a priority; value always
 * copies priority.
 */
package unnamed;

public enum AlarmState3 {
    SCHEDULED("Scheduled", 2, 1),
    LOW_NOTIFICATION("Scheduled", 2, 1),
    NO_NOTIFICATION("Scheduled", 2, 1),
    HIGH_NOTIFICATION("Scheduled", 2, 1),
    SNOOZED("Snoozed", 4, 4),
    FIRING("Fired", 3, 2),
    MISSED("Missed", 6, 5),
    DISMISSED("Dismissed", 5, 3),
    PREDISMISSED("Dismissed", 5, 3),
    /**
     * Several states share a label, for example SUNRISE and the notification states all show
     * "Scheduled".
     */
    SUNRISE("Scheduled", 2, 1),
    BLACKOUT("Dismissed", 5, 3);

    public final String label;
    public final int priority;
    public final int rank;
    /** The search documents' alarm-instance status: 1 scheduled, 2 firing, 3 dismissed, 4 snoozed, 5 missed (the priority). */
    public final int value;

    /**
     * The second argument is rank and the third is priority, so FIRING has rank 3 and priority 2.
     */
    AlarmState3(String label, int rank, int priority) {
        this.label = label;
        this.rank = rank;
        this.priority = priority;
        this.value = priority;
    }
}
