/*
 * Menu click handler shared by the calendar and sleep insights cards and chosen by type: type 0
 * sends any item to the calendar holder's action 5. Other types map the change-account and
 * choose-calendar items to insights actions 7 and 8 and return false for any other item.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.MenuItem;

public final class CalendarMenuListener implements MenuItemClickListener {
  private final int type;
  public final SleepCardViewHolder holder;

  public CalendarMenuListener(SleepCardViewHolder holder, int type) {
    this.type = type;
    this.holder = holder;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    int type = this.type;
    SleepCardViewHolder holder = this.holder;
    if (type != 0) {
      int itemId = ((MenuItemImpl) item).itemId;
      if (itemId == R.id.change_calendar_account) {
        ((SleepInsightsViewHolder) holder).performAction(7);
        return true;
      }
      if (itemId == R.id.calendar_choose) {
        ((SleepInsightsViewHolder) holder).performAction(8);
        return true;
      }
      return false;
    }
    ((CalendarCardViewHolder) holder).performAction(5);
    return true;
  }
}
