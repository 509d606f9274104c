package unnamed;

/**
 * Accessors the graph exposes for its shared, app-wide dependencies.
 */
public interface ComponentGraph {
    SharedHolder sharedHolder();
    BedtimeModelImpl bedtimeModel();
    BackupDataObserver backupObserver();
    ClearcutEventTrackerImpl clearcutTracker();
    ClockController clockController();
    AlarmComponent alarmComponent();
    BackupRestoreHelper backupHelper();
    LoginChecker loginChecker();
    DefaultRingtone defaultRingtone();
    Clock clock();
}
