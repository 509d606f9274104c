package unnamed;

/**
 * Time fields in display order; label is the lowercase name.
 */
public enum TimeElement {
    HOUR("hour"),
    MINUTE("minute"),
    SECOND("second");

    public final String label;

    static {
        lpz.f(values());
    }

    TimeElement(String str) {
        this.label = str;
    }
}
