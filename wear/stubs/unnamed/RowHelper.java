// Stand-in for the layout library's Row builder (androidx.wear.protolayout LayoutElementBuilders.Row.Builder, not served), acting on a Row proto builder.
package unnamed;

/** Adds a child after a row's others. */
public final class RowHelper {
    private RowHelper() {}

    public static void addContent(LayoutElement element, MessageBuilder builder) {
        RowProto row = (RowProto) builder.edit();
        row.contents = ProtoList.append(row.contents, element.toProto());
    }
}
