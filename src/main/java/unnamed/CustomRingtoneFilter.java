/*
 * Collects the user's custom ringtones other than system ones. run() copies the manager's list
 * into ringtones and drops each entry whose provider is SYSTEM. With no manager it logs a warning
 * and leaves ringtones unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CustomRingtoneFilter implements Runnable {
    private final DefaultRingtone ringtoneSettingsManager;
    public List ringtones;

    public CustomRingtoneFilter(DefaultRingtone ringtoneSettingsManager) {
        this.ringtoneSettingsManager = ringtoneSettingsManager;
    }

    @Override
    public final void run() {
        DefaultRingtone ringtoneSettingsManager = this.ringtoneSettingsManager;
        if (ringtoneSettingsManager == null) {
            Logger2 loggerLog = CustomRingtoneLog.LOG;
            (loggerLog.atWarning().withInjectedLogSite(
                            "com/android/deskclock/backuprestore/data/customringtone/BackupRestoreCustomRingtones$CustomRingtoneData",
                            "run", 87, "BackupRestoreCustomRingtones.java"))
                    .log("The ringtoneSettingsManager is null, injection failed. Skipping");
            return;
        }

        // Create mutable list from ringtones
        List originalRingtones = ringtoneSettingsManager.getCustomRingtones();
        // Copying keeps the removals below from changing the manager's own list; an empty manager
        // list yields an empty ringtones list.
        List ringtonesList = new ArrayList(originalRingtones);
        this.ringtones = ringtonesList;

        Iterator iterator = ringtonesList.iterator();
        while (iterator.hasNext()) {
            CustomRingtone ringtone = (CustomRingtone) iterator.next();
            // Remove system ringtones
            if (ringtone.provider == RingtoneType.SYSTEM) {
                // Removing through the iterator avoids a ConcurrentModificationException; for
                // example [SYSTEM, SPOTIFY] ends as [SPOTIFY].
                iterator.remove();
            }
        }
    }
}
