/*
 * Click handler for the prompt's action button. It reads the RingtoneType of the holder's bound
 * item, calls Analytics.checkThread, then calls performAction on that type's provider.
 */
package unnamed;

import android.view.View;

final class GroupActionClickListener implements View.OnClickListener
{
    final AlarmGroupViewHolder holder;
    
    public GroupActionClickListener(final AlarmGroupViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        final ClockFacade clockFacade = ClockFacade.INSTANCE;
        final RingtoneType ringtoneType = ((AlarmGroupItem)this.holder.boundItem).data;
        Analytics.checkThread();
        clockFacade.model.providers.get(ringtoneType).performAction();
    }
}
