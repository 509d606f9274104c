/*
 * Deletes custom ringtone files that nothing refers to any more. The background step gathers the
 * ringtone of every workflow. The result step adds the sleep sound, the clock's default and the
 * general default, then drops each non-system entry whose uri is not in that set.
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
        AppContainer container = host.app.nested;
        // The sleep sound is optional, so it is added only when present.
        Uri uri1 = container.getSleepController().getSettings().sleepSound;
        if (uri1 != null) {
            uriSet.add(uri1);
        }
        uriSet.add(container.getClock().getDefaultUri());
        uriSet.add(container.getDefaults().getDefaultSound());
        boolean found1;
        {
            // The removal loop works on a copy, and the copy is written back only if it changed.
            List<RingtoneEntry> list2 = new ArrayList<>(container.getEntries());
            Iterator<RingtoneEntry> iterator = list2.iterator();
            found1 = false;
            while (iterator.hasNext()) {
                RingtoneEntry entry = iterator.next();
                // System entries are never removed. Example: a custom entry whose uri no alarm,
                // sleep sound or default uses has its file deleted and is dropped.
                if (entry.type != RingtoneType.SYSTEM && !uriSet.contains(entry.uri)) {
                    FileRemover.remove(container.context, entry.file);
                    iterator.remove();
                    found1 = true;
                }
            }

            // Writes the entries back only when at least one was removed.
            if (found1) {
                container.setEntries(list2);
            }
        }
    }
}
