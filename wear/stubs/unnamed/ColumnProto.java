// Stand-in for the layout library's Column proto (androidx.wear.protolayout, not served).
package unnamed;

/** A column: its children one under the other, and its width. */
public final class ColumnProto extends MessageBase {
    public static final ColumnProto defaultInstance = new ColumnProto();

    public ContainerDimension width;
    public ProtoList<LayoutElementProto> contents = ProtoList.empty();

    @Override
    void makeImmutable() {
        contents.makeImmutable();
    }
}
