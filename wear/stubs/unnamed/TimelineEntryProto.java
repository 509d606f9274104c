// Stand-in for the tiles library's TimelineEntry proto (androidx.wear.tiles, not served).
package unnamed;

/** One entry of a tile's timeline: its layout (no validity window: shown until the next one). */
public final class TimelineEntryProto extends MessageBase {
    public static final TimelineEntryProto defaultInstance = new TimelineEntryProto();

    public LayoutProto layout;
}
