// Stand-in for the layout library's LayoutElement proto (androidx.wear.protolayout, not served).
package unnamed;

/** One element of a layout: a column, box, text or row ({@link LayoutElement}'s kinds) and its message. */
public final class LayoutElementProto extends MessageBase {
    public final int kind;
    public final MessageBase element;

    LayoutElementProto(int kind, MessageBase element) {
        this.kind = kind;
        this.element = element;
    }
}
