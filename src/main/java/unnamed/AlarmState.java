/*
 * Lifecycle states stored on each AlarmInstance, from scheduled through firing to dismissal.
 */
package unnamed;

public enum AlarmState {

    SCHEDULED,

    LOW_NOTIFICATION,

    NO_NOTIFICATION,

    HIGH_NOTIFICATION,

    SNOOZED,

    FIRING,

    MISSED,

    DISMISSED,

    PREDISMISSED,

    SUNRISE,
}
