// Stand-in for the older tiles library's tile data (not served): the RemoteViews a tile shows.
package unnamed;

import android.widget.RemoteViews;

/** What a RemoteViews tile shows. */
public final class TileState {
    public final RemoteViews remoteViews;

    TileState(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }
}
