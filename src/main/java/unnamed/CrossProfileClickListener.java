/*
 * Action-button listener for the calendar card. Each click builds a fresh popup menu anchored to
 * the holder's hidden view and stores it in the holder so a reset can dismiss it. It adds one item
 * whose label depends on whether cross-profile access is already granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.view.View;

public final class CrossProfileClickListener implements View.OnClickListener {
  public final CalendarCardViewHolder holder;
  public final Context context;
  public final CrossProfileApps crossProfileApps;

  public CrossProfileClickListener(
      CalendarCardViewHolder holder, Context context, CrossProfileApps crossProfileApps) {
    this.holder = holder;
    this.context = context;
    this.crossProfileApps = crossProfileApps;
  }

  @Override
  public final void onClick(View view) {
    CalendarCardViewHolder holder = this.holder;
    Context context = this.context;
    View anchor = holder.hiddenView;
    // 8388613 is Gravity.END, aligning the menu to the end edge of the anchor.
    holder.popupMenu = new PopupMenu(context, anchor, 8388613, 2130969910, 0);
    if (crossProfileApps.canInteractAcrossProfiles()) {
      holder.popupMenu.menu.add(2132017728);
    } else {
      holder.popupMenu.menu.add(2132017727);
    }
    PopupMenu popupMenu = holder.popupMenu;
    popupMenu.listener = new CalendarMenuListener(holder, 0);
    popupMenu.show();
  }
}
