// Stand-in for the layout library's vertical alignment enum (androidx.wear.protolayout, not served).
package unnamed;

/** Vertical alignments: 0 undefined, 1 top, 2 center, 3 bottom. */
public final class VerticalAlignments {
    private VerticalAlignments() {}

    /** The alignment of the given number; an unknown number is undefined (0). */
    public static int fromNumber(int number) {
        return number >= 0 && number <= 3 ? number : 0;
    }

    public static int toValue(int alignment) {
        return alignment;
    }
}
