/*
 * Span size for timer cards, the same for every position. The lock-screen layout spans 2; a list
 * with no layout strategy, no adapter or no items spans 1; otherwise, when
 * GastownTimerRecyclerView.spanCount gives 1 for the item count, a card spans the parent's full
 * grid span count except on a phone-sized screen in landscape, and any other result spans 1.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;

import java.util.Objects;

public final class TimerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GastownTimerRecyclerView recyclerView;
    final GastownTimerRecyclerView parentView;

    public TimerSpanSizeLookup(
            GastownTimerRecyclerView parentView, GastownTimerRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
        Objects.requireNonNull(parentView);
        this.parentView = parentView;
    }

    @Override
    public final int getSpanSize(int i) {
        GastownTimerRecyclerView recyclerView = this.recyclerView;
        Context context = recyclerView.getContext();
        OrientationFragment layout = recyclerView.layoutStrategy;
        if (layout == null) {
            return 1;
        }
        // Checked before the adapter, so the lock screen spans 2 even without one.
        if (layout.getLayoutType(context) == DeskClockLayout.DESKCLOCK_LOCK_SCREEN) {
            return 2;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return 1;
        }
        int count = adapter.getItemCount();
        if (count == 0) {
            return 1;
        }
        if (GastownTimerRecyclerView.spanCount(count) == 1) {
            int screenType = OrientationFragment.getScreenType(context);
            int orientation = context.getResources().getConfiguration().orientation;
            // Orientation 2 is ORIENTATION_LANDSCAPE. With screenType 1 in landscape, a card spans
            // 1; otherwise the grid's span count is used.
            if (screenType == 1 && orientation == 2) {
                return 1;
            }
            // Example: on a tablet with a grid span count of 2, the card takes both columns.
            return this.parentView.gridLayoutManager.getSpanCount();
        }
        return 1;
    }
}
