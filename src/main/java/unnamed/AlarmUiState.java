package unnamed;

/**
 * What the ringing screen shows, as AlarmActivityViewModel works it out from the alarm instances
 * (not the instance's stored state, which is AlarmState). The screens and listeners switch on the
 * ordinals: 1 SUNRISING, 2 FIRING, 3 SNOOZED, 4 DISMISSED, 5 WEATHER, 6 NONE.
 */
public enum AlarmUiState {
    /** Before the first snapshot of the alarms has arrived. */
    UNKNOWN,
    SUNRISING,
    FIRING,
    SNOOZED,
    DISMISSED,
    /** The weather brief shown after a dismissed alarm that asks for it. */
    WEATHER,
    /** Nothing left to show; the screen finishes. */
    NONE,
}
