/*
 * Gives each city card one grid span and any other item type the whole span count.
 */
package unnamed;

import com.android.deskclock.worldclock.gastown.ui.WorldClockGridLayoutManager;

public final class WorldClockSpanSizeLookup extends SpanLookup {
    final WorldClockGridLayoutManager layoutManager;

    public WorldClockSpanSizeLookup(WorldClockGridLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        WorldClockGridLayoutManager manager = this.layoutManager;
        int viewType = manager.cityItemAdapter.getItemViewType(position);

        if (viewType == WorldClockViewHolder.TYPE_ID) {
            return 1;
        }

        // Any item that is not a city card fills a full row.
        return manager.spanCount;
    }
}
