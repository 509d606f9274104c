// Stand-in for the tiles library's Tile proto (androidx.wear.tiles, not served): what a tile provider answers to a tile request.
package unnamed;

/** A tile: the version of the resources its layouts use, how often the host asks again, its timeline. */
public final class TileProto extends MessageBase {
    public static final TileProto defaultInstance = new TileProto();

    public String resourcesVersion = "";
    /** 0: the host asks again only when the provider requests an update. */
    public long freshnessIntervalMillis;
    public TimelineProto timeline;
}
