// Stand-in for the layout library's Clickable proto with its launch action (androidx.wear.protolayout, not served).
package unnamed;

/**
 * A click: its id (which the host hands to the launched activity as the extra {@link #EXTRA_CLICKABLE_ID})
 * and the activity it opens.
 */
public final class ClickableProto extends MessageBase {
    public static final String EXTRA_CLICKABLE_ID = "androidx.wear.tiles.extra.CLICKABLE_ID";

    public String id = "";
    public String packageName = "";
    public String className = "";
}
