// Stand-in for the layout library's Row proto (androidx.wear.protolayout, not served).
package unnamed;

/** A row: its children side by side, aligned vertically as it says. */
public final class RowProto extends MessageBase {
    public static final RowProto defaultInstance = new RowProto();

    public VerticalAlignmentProp verticalAlignment;
    public ProtoList<LayoutElementProto> contents = ProtoList.empty();

    @Override
    void makeImmutable() {
        contents.makeImmutable();
    }
}
