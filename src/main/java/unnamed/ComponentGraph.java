package unnamed;

/**
 * Accessors the graph exposes for its shared, app-wide dependencies.
 * The backup agent's entry point (backuprestore.ClockBackupAgent looks it up from the application).
 */
public interface ComponentGraph {
    SharedHolder getAlarmSyncState();
    BedtimeModelImpl getBedtimeModel();
    BackupDataObserver getRestoreState();
    ClearcutEventTrackerImpl getMetrics();
    RingtoneModel getRingtoneModel();
    AlarmModel getAlarmModel();
    BackupRestoreHelper getSettingsModel();
    DeviceConfig getCurrentDeviceConfig();
    DefaultRingtone getRingtoneRepository();
    Clock getClock();
}
