// Stand-in for the layout library's LayoutElement wrapper (androidx.wear.protolayout LayoutElementBuilders, not served).
package unnamed;

/** A built layout element: its message and kind ({@link #COLUMN}, {@link #BOX}, {@link #TEXT}, {@link #ROW}). */
public final class LayoutElement {
    public static final int COLUMN = 0;
    public static final int BOX = 1;
    public static final int TEXT = 2;
    public static final int ROW = 3;

    public final MessageBase proto;
    public final int kind;

    public LayoutElement(MessageBase proto, int kind) {
        this.proto = proto;
        this.kind = kind;
    }

    public LayoutElementProto toProto() {
        return new LayoutElementProto(kind, proto);
    }
}
