package unnamed;

/**
 * The kinds of home-screen widget, with the code that the widget events (added, removed, crashed)
 * are logged under. The stopwatch (7) and timer starter (10) codes are the ones their providers
 * pass; the others follow WidgetKind's order of the same widgets, one lower.
 */
public enum WidgetType {
    ANALOG_CLOCK(3),
    DIGITAL_CLOCK(4),
    DIGITAL_STACKED_CLOCK(5),
    DIGITAL_CITIES(6),
    LEGACY_ANALOG_CLOCK(8),
    LEGACY_DIGITAL_CLOCK(9);

    public final int code;

    WidgetType(int code) {
        this.code = code;
    }
}
