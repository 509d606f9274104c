/*
 * Copies the ringtone model's entries on the main looper into entries, then drops the system ones.
 * The filtering works on that copy, so the model's list is not changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlarmListSnapshotRunnable implements Runnable {
    public List<RingtoneEntry> entries;

    @Override
    public final void run() {
        ClockFacade facade = ClockFacade.INSTANCE;
        Utils.enforceMainLooper();
        List repoEntries = ClockFacade.ringtoneModel().getRingtones();
        List copyEntries = new ArrayList(repoEntries);
        this.entries = new ArrayList<>(copyEntries);
        Iterator it =  this.entries.iterator();
        while (it.hasNext()) {
            if (((RingtoneEntry) it.next()).type == RingtoneType.SYSTEM) {
                it.remove();
            }
        }
    }
}
