/*
 * Alarm states, each with a display label and a priority number. Four scheduled variants and
 * SUNRISE share the label "Scheduled" and priority 2, and both dismissed states share priority 5.
 */
package unnamed;

public enum AlarmState2 {
    SCHEDULED("Scheduled", 2),
    LOW_NOTIFICATION("Scheduled", 2),
    NO_NOTIFICATION("Scheduled", 2),
    HIGH_NOTIFICATION("Scheduled", 2),
    SNOOZED("Snoozed", 4),
    FIRING("Fired", 3),
    MISSED("Missed", 6),
    DISMISSED("Dismissed", 5),
    PREDISMISSED("Dismissed", 5),
    SUNRISE("Scheduled", 2);
    
    public final String label;
    public final int priority;

    private AlarmState2(String label, int priority) {
        this.label = label;
        this.priority = priority;
    }
}
