/*
 * Shows the calendar card's cross-profile popup. It anchors a new ActionModeHandle on the owner's
 * itemView and adds one item. The item's label depends on whether cross-profile interaction is
 * already allowed, and MenuItemClickListener handles the tap.
 */
package unnamed;

import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final CalendarViewHolder owner;
    public final Context context;
    public final CrossProfileApps crossProfileApps;

    @Override
    public void onClick(View view) {
        final CalendarViewHolder owner = this.owner;
        // Stored on the owner so onUnbind can dismiss it.
        owner.popupMenu = new ActionModeHandle(context, owner.itemView);
        if (crossProfileApps.canInteractAcrossProfiles()) {
            owner.popupMenu.menu.add(2131886551);
        } else {
            owner.popupMenu.menu.add(2131886550);
        }
        owner.popupMenu.menuItemListener = new MenuItemClickListener(owner);
        owner.popupMenu.show();
    }

    public ProfileClickListener(CalendarViewHolder owner, Context context,
                                CrossProfileApps crossProfileApps) {
        this.owner = owner;
        this.context = context;
        this.crossProfileApps = crossProfileApps;
    }
}
