package unnamed;

/**
 * Looked up via klo.i on a context or target to reach alarm screen services.
 */
public interface AlarmScreenComponent {
    TaskDeps getAlarmPresenter();
    BedtimeModelImpl getSettingsRepository();
    ClearcutEventTrackerImpl getMetricsLogger();
}
