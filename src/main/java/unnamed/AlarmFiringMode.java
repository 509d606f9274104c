package unnamed;

/**
 * Alarm firing modes define which devices will trigger the alarm: either all the connected
 * devices or a smart selection.
 */
public enum AlarmFiringMode {

    /**
     * The value is the string written under "alarm_firing_mode", so it must stay stable across
     * releases.
     */
    FIRING_ON_ALL_DEVICES("ALL"),
    SMART_FIRING("SMART");

    AlarmFiringMode(String value) {
        this.value = value;
    }

    public final String value;
}
