package unnamed;

/**
 * Which kinds of analytics events the event tracker sends: logAllEvents, or the flag of the
 * event's own kind. Each is the remote flag's value, off unless set.
 */
public final class FlagHolder {
    public boolean logAllEvents;
    public boolean logLaunchEvents;
    public boolean logCitiesEvents;
    public boolean logReminderEvents;
    public boolean logMusicEvents;
    public boolean logTimerEvents;
    public boolean logClockEventLogs;
    public boolean logStopwatchEvents;
    public boolean logNotificationEvents;
    public boolean logRoutineEvents;
    public boolean logRemoteActionEvents;
    public boolean logAlarmSettingEvents;
    public boolean logDataSyncEvents;
    public boolean logGeneralSettingEvents;
    public boolean logScreensaverSettingEvents;
    public boolean logAlarmEvents;
    public boolean logTimerSettingEvents;
    public boolean logBannerEvents;
    public boolean logAlarmFiringAnimationEvents;
    public boolean logTimerLogEvents;
    public boolean logAlarmLogEvents;
    public boolean logWidgetEvents;
    public boolean logTimerStartEvents;
    /** Deep links from other apps and whether they were let through (HandleUrisDelegate). */
    public boolean logUriEvents;
    /** Backups and restores (the backup agent). */
    public boolean logBackupEvents;
}
