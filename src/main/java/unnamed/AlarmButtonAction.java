package unnamed;

/**
 * Inserting or reordering constants changes their ordinals and the order of VALUES.
 */
public enum AlarmButtonAction {
    CONTROL_VOLUME,
    SNOOZE,
    STOP,
    DO_NOTHING;

    public static final TimerStateLookup VALUES = lpz.f(values());
}
