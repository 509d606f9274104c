/*
 * Maps overflow menu choices to modes on the NightsViewHolder: the next-nights item selects mode 5
 * and the all-nights item mode 6.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.MenuItem;

final class OverflowMenuItemListener implements PopupMenuListener {
    private final NightsViewHolder owner;


    public OverflowMenuItemListener(NightsViewHolder owner) {
        this.owner = owner;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Items must be PopupMenuItem instances for this cast; any other id returns false, so the
        // click counts as unhandled.
        switch (((PopupMenuItem) item).id) {
            default:
                return false;

            case R.id.schedule_next_nights:
                owner.setMode(5);
                return true;

            case R.id.schedule_all_nights:
                owner.setMode(6);
                return true;
        }
    }
}
