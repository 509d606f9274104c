// Stand-in for the performance-monitoring library's name wrapper (a string that carries no personal data), which can't be had here; cqc records events under it.
package unnamed;

public final class cps {
    public final String value;

    private cps(String value) {
        this.value = value;
    }

    /** Wraps a constant event name. */
    public static cps a(String value) {
        return new cps(value);
    }
}
