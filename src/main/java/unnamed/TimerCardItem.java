/*
 * A list item that wraps a Timer2 keyed by its id. Its view type is the timer card layout
 * resource.
 */
package unnamed;

import com.android.deskclock.R;

public final class TimerCardItem extends ListItem {
    public TimerCardItem(Timer2 timer) {
        super(timer, timer.id);
    }

    @Override
    public final int getViewType() {
        // The local read of DEFAULT_VIEW_TYPE has no effect on the result. The layout id is
        // returned.
        int viewType = TimerCardViewHolder.DEFAULT_VIEW_TYPE;
        return R.layout.timer_card_item;
    }
}
