// Stand-in for the layout library's Modifiers proto (androidx.wear.protolayout, not served).
package unnamed;

/** What an element does beyond its content: the click, the spoken description, the padding. */
public final class ModifiersProto extends MessageBase {
    public ClickableProto clickable;
    public String contentDescription;
    public float paddingDp;
}
