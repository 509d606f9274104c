/*
 * Drops custom ringtones that nothing refers to any more. The background step gathers the
 * ringtone of every workflow. The result step adds the sleep sound, the timer ringtone and the
 * default alarm sound, then drops each non-system custom ringtone whose uri is not in that set.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class UnusedRingtoneCleaner extends BackgroundTask {
    final ClockFacade host;

    public UnusedRingtoneCleaner(ClockFacade host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected Object computeInBackground() {
        List<Alarm> list = host.listWorkflows();
        // An alarm's null ringtone also goes into the set; the set is later extended in onResult.
        Set<Uri> uriSet = new ArraySet<>(list.size());
        for (Alarm alarm : list) {
            uriSet.add(alarm.getRingtone());
        }
        return uriSet;
    }

    @Override
    protected void onResult(Object result) {
        Set<Uri> uriSet = (Set<Uri>) result;
        RingtoneModel container = ClockFacade.ringtoneModel();
        // The sleep sound is optional, so it is added only when present.
        Uri uri1 = host.app.sleepController.getSettings().sleepSound;
        if (uri1 != null) {
            uriSet.add(uri1);
        }
        uriSet.add(host.app.timerManager.getTimerRingtoneUri());
        uriSet.add(container.defaultRingtone.getDefaultUri());
        {
            // The removal loop works on a copy, since each removal rewrites the model's list.
            List<CustomRingtone> list2 = new ArrayList<>(container.defaultRingtone.getCustomRingtones());
            Iterator<CustomRingtone> iterator = list2.iterator();
            while (iterator.hasNext()) {
                CustomRingtone entry = iterator.next();
                // System entries are never removed. Example: a custom entry whose uri no alarm,
                // sleep sound or default uses is dropped, and the model's listeners are told.
                if (entry.provider != RingtoneType.SYSTEM && !uriSet.contains(entry.uri)) {
                    container.removeCustomRingtone(entry.uri);
                }
            }
        }
    }
}
