// Stand-in for the layout library's Column builder (androidx.wear.protolayout LayoutElementBuilders.Column.Builder, not served), acting on a Column proto builder.
package unnamed;

/** Adds a child under a column's others. */
public final class ColumnHelper {
    private ColumnHelper() {}

    public static void addContent(LayoutElement element, MessageBuilder builder) {
        ColumnProto column = (ColumnProto) builder.edit();
        column.contents = ProtoList.append(column.contents, element.toProto());
    }
}
