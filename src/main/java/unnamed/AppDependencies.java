package unnamed;

/**
 * The entry point through which ProviderComponent builds the app's models: for each model the
 * bundle of providers of its dependencies. The application component (AppGraph) implements it.
 */
public interface AppDependencies {
    TimerDependencies timerModelDependencies();
    ProviderComponent cityManagerFactory();
    PromoDependencies promoStatusDependencies();
    ResourceHolder deviceFeatures();
    DependencyBundle musicModelDependencies();
    ProviderComponent weatherManagerFactory();
    AlarmComponents alarmComponents();
    DependencyBundle wearableSyncDependencies();
}
