// Stand-in for the layout library's VerticalAlignmentProp proto (androidx.wear.protolayout, not served).
package unnamed;

/** A vertical alignment ({@link VerticalAlignments}' values). */
public final class VerticalAlignmentProp extends MessageBase {
    public static final VerticalAlignmentProp defaultInstance = new VerticalAlignmentProp();

    public int value;
}
