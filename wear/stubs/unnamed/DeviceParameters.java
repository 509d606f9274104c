// Stand-in for the tiles library's DeviceParameters proto (androidx.wear.tiles, not served).
package unnamed;

/** The screen a tile is shown on, in dp. */
public final class DeviceParameters extends MessageBase {
    public int screenWidthDp;
    public int screenHeightDp;
}
