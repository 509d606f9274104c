// Stand-in for the layout library's Box proto (androidx.wear.protolayout, not served).
package unnamed;

/** A box: its children stacked in its middle, its size, and its modifiers (click, description, padding). */
public final class BoxProto extends MessageBase {
    public static final BoxProto defaultInstance = new BoxProto();

    public ContainerDimension width;
    public ContainerDimension height;
    public ProtoList<LayoutElementProto> contents = ProtoList.empty();
    public ModifiersProto modifiers;

    @Override
    void makeImmutable() {
        contents.makeImmutable();
    }
}
