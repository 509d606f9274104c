// Stand-in for the layout library's Box builder (androidx.wear.protolayout LayoutElementBuilders.Box.Builder, not served), acting on a Box proto builder.
package unnamed;

/** Sets a box's size, modifiers and children on its proto builder, and builds it as a layout element. */
public final class BoxHelper {
    private BoxHelper() {}

    public static void setWidth(Dimensions width, MessageBuilder builder) {
        ((BoxProto) builder.edit()).width = width.toContainerDimension();
    }

    public static void setHeight(Dimensions height, MessageBuilder builder) {
        ((BoxProto) builder.edit()).height = height.toContainerDimension();
    }

    public static void setModifiers(ModifiersProto modifiers, MessageBuilder builder) {
        ((BoxProto) builder.edit()).modifiers = modifiers;
    }

    public static void addContent(LayoutElement element, MessageBuilder builder) {
        BoxProto box = (BoxProto) builder.edit();
        box.contents = ProtoList.append(box.contents, element.toProto());
    }

    public static LayoutElement build(MessageBuilder builder) {
        return new LayoutElement(builder.build(), LayoutElement.BOX);
    }
}
