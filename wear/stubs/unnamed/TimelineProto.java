// Stand-in for the tiles library's Timeline proto (androidx.wear.tiles, not served).
package unnamed;

/** The layouts a tile shows, each in its time window. */
public final class TimelineProto extends MessageBase {
    public static final TimelineProto defaultInstance = new TimelineProto();

    public ProtoList<TimelineEntryProto> entries = ProtoList.empty();

    @Override
    void makeImmutable() {
        entries.makeImmutable();
    }
}
