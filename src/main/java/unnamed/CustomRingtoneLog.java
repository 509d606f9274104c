/*
 * Holds the one logger that CustomRingtoneFilter uses to report a missing ringtone manager.
 */
package unnamed;

public final class CustomRingtoneLog {
    public static final Logger2 LOG = Logger2.create(
            "com/android/deskclock/backuprestore/data/customringtone/BackupRestoreCustomRingtones");
}
