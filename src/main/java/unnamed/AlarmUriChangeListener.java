/*
 * Watches two ringtone lists for the ringtone of the currently expanded alarm. When that ringtone
 * is in both lists with a different state, the expanded row is rebound.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

final class AlarmUriChangeListener implements ItemsChangeListener {

    final AlarmsFragment owner;

    public AlarmUriChangeListener(AlarmsFragment owner) {
        super();
        this.owner = owner;
    }

    /**
     * Linear search that returns the first entry whose uri equals ruri, or null when none matches.
     */
    private static final CustomRingtone findByUri(List<Object> list, Uri ruri) {
        CustomRingtone item;
        for(Object object0 : list) {
            if(((CustomRingtone)object0).uri.equals(ruri)) {
                item = (CustomRingtone)object0;
                return item;
            }
        }

        item = null;
        return item;
    }

    @Override
    public final void onItemsChanged(List<Object> list, List<Object> list1) {
        SessionWrapper session = this.owner.adapter.findById(ClockRegistry.INSTANCE.getExpandedAlarmId());
        // No alarm is expanded, or the expanded one is not in the adapter, so there is nothing to
        // rebind.
        if(session == null) {
            return;
        }

        Uri ruri = session.alarm.getRingtone();
        CustomRingtone ringtoneEntry = AlarmUriChangeListener.findByUri(list, ruri);
        CustomRingtone ringtoneEntry1 = AlarmUriChangeListener.findByUri(list1, ruri);
        // If either list lacks the ringtone, there is no state to compare.
        if(ringtoneEntry == null || ringtoneEntry1 == null) {
            return;
        }

        if(ringtoneEntry.isPlayable != ringtoneEntry1.isPlayable) {
            session.rebind();
        }
    }

}
