/*
 * Handles any item of the calendar card's profile popup by calling performAction(3) on the owner
 * and reporting the click as handled.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemClickListener implements MenuItemListener {
    public final CalendarViewHolder owner;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.performAction(3);
        return true;
    }

    public MenuItemClickListener(CalendarViewHolder owner) {
        this.owner = owner;
    }
}
