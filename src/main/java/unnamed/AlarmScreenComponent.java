package unnamed;

/**
 * Looked up via AppComponentLookup.entryPoint on a context or target to reach alarm screen services.
 */
public interface AlarmScreenComponent {
    TaskDeps getAlarmPresenter();
    BedtimeModelImpl getSettingsRepository();
    ClearcutEventTrackerImpl getMetricsLogger();
}
