/*
 * Maps overflow menu choices to modes on the NightsViewHolder: the next-nights item selects mode 5
 * and the all-nights item mode 6.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

final class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final NightsViewHolder owner;


    public OverflowMenuItemListener(NightsViewHolder owner) {
        this.owner = owner;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Any other id returns false, so the
        // click counts as unhandled.
        switch (item.getItemId()) {
            default:
                return false;

            case R.id.schedule_next_nights:
                owner.notifyItemEvent(5);
                return true;

            case R.id.schedule_all_nights:
                owner.notifyItemEvent(6);
                return true;
        }
    }
}
