/*
 * Three possible outcomes for an alarm: do nothing, snooze, or dismiss.
 */
package unnamed;

public enum AlarmAction {
    NOTHING,
    SNOOZE,
    DISMISS
}
