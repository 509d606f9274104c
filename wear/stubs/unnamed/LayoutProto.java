// Stand-in for the layout library's Layout proto (androidx.wear.protolayout, not served).
package unnamed;

/** A tile's layout: its root element. */
public final class LayoutProto extends MessageBase {
    public static final LayoutProto defaultInstance = new LayoutProto();

    public LayoutElementProto root;
}
