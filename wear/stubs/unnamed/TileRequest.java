// Stand-in for the tiles library's TileRequest proto (androidx.wear.tiles, not served): the host's request for a tile.
package unnamed;

/** A host's request for a tile: the device it shows the tile on. */
public final class TileRequest extends MessageBase {
    public DeviceParameters deviceParameters;
}
