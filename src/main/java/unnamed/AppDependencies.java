package unnamed;

/**
 * Gives access to the components and configuration used across the app.
 */
public interface AppDependencies {
    TaskDeps getPreferences();
    ProviderComponent getAlarmConfig();
    RingtoneStore getRingtoneStore();
    ResourceHolder getLocationComponent();
    DependencyBundle getVolumeConfig();
    ProviderComponent getNotificationConfig();
    AlarmComponents getClock();
    DependencyBundle getStorage();
}
