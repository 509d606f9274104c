/*
 * Grid layout manager for the timer list that sizes every item's layout params whenever it creates
 * or checks them. The size follows the layout type from the list's layoutStrategy and the
 * adapter's item count, so both must be set on the list before any params are made; the
 * lock-screen sizes also read the list's current width and height.
 */
package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;

public final class TimerGridLayoutManager extends GridLayoutManager {
    private final GastownTimerRecyclerView timerList;

    public TimerGridLayoutManager(GastownTimerRecyclerView timerList, int spanCount) {
        super(timerList.getContext(), spanCount);
        this.timerList = timerList;
    }

    private final void applyItemSize(RecyclerView.LayoutParams params) {
        DeskClockLayout layout =
                this.timerList.layoutStrategy.getLayoutType(this.timerList.getContext());
        int count = this.timerList.getAdapter().getItemCount();
        // Branches by ordinal in DeskClockLayout's declaration order: 0 portrait, 1 landscape, 2
        // lock screen, so reordering the constants changes the sizes.
        int ordinal = layout.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    int orientation =
                            this.timerList
                                    .getContext()
                                    .getResources()
                                    .getConfiguration()
                                    .orientation;
                    int height = this.timerList.getHeight();
                    // One lock-screen card fills the width (-1 is MATCH_PARENT) and the full list
                    // height.
                    if (count == 1) {
                        params.width = -1;
                        params.height = height;
                        return;
                    }
                    // Several cards: in landscape each takes half the width at full height,
                    // otherwise full width and half the height. Example: a 1000 by 800 list gives
                    // 500 by 800 in landscape and full width by 400 otherwise. With no items the
                    // params are left unchanged.
                    if (count > 1) {
                        // Split screen layout for lock screen
                        if (orientation == 2) {
                            params.width = this.timerList.getWidth() / 2;
                            params.height = height;
                            return;
                        }
                        params.width = -1;
                        params.height = height / 2;
                    }
                }
                return;
            }
            params.width = -1;
            params.height =
                    this.timerList
                            .getContext()
                            .getResources()
                            .getDimensionPixelSize(2131167076);
        } else {
            params.width = -1;
            // The portrait height comes from one dimension for several cards and from another for
            // one card or none.
            params.height =
                    count > 1 ? this.timerList.getContext().getResources().getDimensionPixelSize(2131167080) : this.timerList.getContext().getResources().getDimensionPixelSize(2131167081);
        }
    }

    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams params) {
        // Resizes even on a check, so params already in use are updated; the answer itself depends
        // only on their class.
        applyItemSize(params);
        return params instanceof GridLayoutManager.LayoutParams;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        applyItemSize(params);
        return params;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(context, attrs);
        applyItemSize(params);
        return params;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        GridLayoutManager.LayoutParams result = new GridLayoutManager.LayoutParams(params);
        applyItemSize(result);
        return result;
    }
}
