/*
 * Click handler for the hide button. It sets the visibility of the bound item's provider to false
 * through ClockFacade and passes "Button" as the source label.
 */
package unnamed;

import android.view.View;

final class GroupToggleClickListener implements View.OnClickListener
{
    final AlarmGroupViewHolder holder;
    
    public GroupToggleClickListener(final AlarmGroupViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        final RingtoneType ringtoneType = ((AlarmGroupItem)this.holder.boundItem).data;
        ClockFacade.INSTANCE.setProviderVisibility(ringtoneType, false, "Button");
    }
}
