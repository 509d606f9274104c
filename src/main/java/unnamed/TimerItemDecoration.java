/*
 * An item decoration that sets the margins around timer cards from the recycler's layout type and
 * item count. The lock-screen layout gets no offsets. A single item gets medium side margins, with
 * a bottom margin that depends on whether the layout is landscape. With an even count, the last
 * two positions get the alternate bottom spacing. Every other item gets large spacing on all four
 * sides.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;

public final class TimerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;

    public TimerItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GastownTimerRecyclerView timerRecyclerView = (GastownTimerRecyclerView) parent;
        // The parent must be a GastownTimerRecyclerView. Its layout strategy chooses the layout
        // type from the recycler's own context.
        DeskClockLayout layout = timerRecyclerView.layoutStrategy.getLayoutType(timerRecyclerView.getContext());
        if (layout == DeskClockLayout.DESKCLOCK_LOCK_SCREEN) {
            outRect.set(0,0,0,0);
            return;
        }
        Context context = this.context;
        int largeSpacing = context.getResources().getDimensionPixelSize(2131167074);
        int justLargeSpacing = context.getResources().getDimensionPixelSize(2131167067);
        // Parity of the item count. A count of 1 is odd, but the single-item branch below handles
        // it first.
        int modulo = parent.getAdapter().getItemCount() % 2;

        if (parent.getAdapter().getItemCount() == 1) {
            int medium = context.getResources().getDimensionPixelSize(2131167075);
            // In landscape a single card uses large spacing top and bottom. Other layouts use the
            // alternate spacing at the bottom.
            if (layout == DeskClockLayout.DESKCLOCK_LANDSCAPE) {
                outRect.set(medium, largeSpacing, medium, largeSpacing);
            } else {
                outRect.set(medium, largeSpacing, medium, justLargeSpacing);
            }
        } else if (modulo == 0) {
            // Items in the last row of a two-column grid get the other bottom spacing.
            int pos = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter().getItemCount();
            // For example, with 4 items, positions 2 and 3 match. With an odd count such as 3 this
            // branch is not reached, so the last card keeps large spacing.
            if (pos == count - 1 || pos == count - 2) {
                outRect.set(largeSpacing, largeSpacing, largeSpacing, justLargeSpacing);
            } else {
                outRect.set(largeSpacing, largeSpacing, largeSpacing, largeSpacing);
            }
        } else  {
            outRect.set(largeSpacing, largeSpacing, largeSpacing, largeSpacing);
        }
    }
}
