package unnamed;

/**
 * Gives access to the components and configuration used across the app.
 */
public interface AppDependencies {
    TaskDeps getPreferences();
    ComponentRegistry getAlarmConfig();
    RingtoneStore getRingtoneStore();
    ResourceHolder getLocationComponent();
    DependencyBundle getVolumeConfig();
    ComponentRegistry getNotificationConfig();
    AlarmComponents getClock();
    DependencyBundle getStorage();
}
