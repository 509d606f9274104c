/*
 * Adds spacing around city cards in the world clock grid. For a view whose item type is the city
 * card type, it scans the adapter for the first city card index, then gives top padding to cards
 * past the first row of cards and right padding to cards not in the last column, using the layout
 * manager's span count and context.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.res.Resources;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.worldclock.gastown.ui.WorldClockGridLayoutManager;

public final class WorldClockItemDecoration extends ScrollListener {
    final WorldClockGridLayoutManager layoutManager;

    public WorldClockItemDecoration(WorldClockGridLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        int position;
        Integer topIndex;
        position = parent.c(view);

        // A negative result leaves outRect untouched, so the view gets no offsets.
        if (position < 0) {
            return;
        }
        WorldClockGridLayoutManager manager = this.layoutManager;
        AlarmAdapter adapter = manager.cityItemAdapter;

        if (adapter.getItemViewType(position) != WorldClockViewHolder.TYPE_ID) {
            return;
        }

        // Find the position of the first city card.
        IntRangeIterator sequence = RangeUtils.until(0, adapter.getItemCount()).iterator();
        // Linear scan over 0 until itemCount; if no city card is found, topIndex stays null and no
        // offsets are set.
        do {
            if (!sequence.hasNext) {
                topIndex = null;
                break;
            }
            Object next = sequence.next();
            if (adapter.getItemViewType(((Number) next).intValue()) == WorldClockViewHolder.TYPE_ID) {
                topIndex = (Integer) next;
                break;
            }
        } while (true);

        if (topIndex != null) {
            int topOffset = manager.spanCount;
            // Example with spanCount 3 and topIndex 2: position 4 gives 2, so no top padding
            // (first row); position 5 gives 3 and gets it.
            if (position >= topIndex && (position - topIndex) >= topOffset) {
                Resources res = manager.context.getResources();
                outRect.top = res.getDimensionPixelSize(R.dimen.world_city_card_padding_top_bottom);
            }
            if (position < topIndex) return;
            // Counts columns from the first card: with topIndex 2 and spanCount 3, position 4
            // gives 3 % 3 == 0 (last column, no right padding), position 3 gives 2 and gets it.
            if ((position - topIndex + 1) % manager.spanCount != 0) {
                Resources res = manager.context.getResources();
                outRect.right = res.getDimensionPixelSize(R.dimen.world_city_card_padding_left_right);
            }
        }
    }
}
