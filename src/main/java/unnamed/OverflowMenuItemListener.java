/*
 * Maps overflow menu choices to the NightsViewHolder's item events: the next-nights item raises 5
 * (the fragment's data-access option) and the all-nights item 6 (its help).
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
