package unnamed;

/**
 * The models behind the DataModel facade, one of each, built once per process. Every model gets
 * this registry when it is made (AlarmDataAccessor, the base of the models, reads its siblings
 * from it), so the models reach each other through here rather than holding each other.
 * DeskClockApplication.onTerminate tears down the database, the weather executor and the lazily
 * built dependencies, and then drops the registry from DataModel.
 */
public final class ComponentRegistry {
    public Object alarmModel;
    public Object musicModel;
    public Object cityManager;
    public Object promoStatus;
    public Object weatherManager;
    public Object wearableAlarmSyncModel;
    /** Builds the dependencies that are needed late, once (a LazyDependencyProvider). */
    public Object dependencyProvider;
}
