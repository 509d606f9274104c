/*
 * Two clock styles; fromName throws IllegalArgumentException for an unknown name.
 */
package unnamed;

public enum ClockStyle {
    ANALOG,
    DIGITAL;

    public static ClockStyle fromName(String name) {
        return Enum.valueOf(ClockStyle.class, name);
    }
}
