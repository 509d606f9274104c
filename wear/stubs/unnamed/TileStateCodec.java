// Stand-in for the older tiles library's tile data codec (not served): a tile's RemoteViews go to the host in a Bundle.
package unnamed;

import android.os.Bundle;
import android.widget.RemoteViews;

/** Writes a tile's views into a Bundle (the host's wire form) and reads them back. */
public final class TileStateCodec {
    private static final String KEY_REMOTE_VIEWS = "tile_remote_views";

    private TileStateCodec() {}

    public static void save(RemoteViews remoteViews, Bundle bundle) {
        bundle.putParcelable(KEY_REMOTE_VIEWS, remoteViews);
    }

    public static TileState restore(Bundle bundle) {
        return new TileState(bundle.getParcelable(KEY_REMOTE_VIEWS, RemoteViews.class));
    }
}
