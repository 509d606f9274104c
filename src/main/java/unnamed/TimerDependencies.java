package unnamed;

import com.google.common.base.Preconditions;

/**
 * The providers of the timer model's dependencies, as ProviderComponent reads them: the context
 * binding (an ApplicationContextProvider), the preferences, the clock, the notification support, the system
 * state monitor, the clock settings, and the factory of the device features.
 */
public final class TimerDependencies {
    public final ApplicationContextProvider contextHolder;
    public final ktv preferencesProvider;
    public final ktv clockProvider;
    public final ktv notificationSupportProvider;
    public final ktv permissionCheckerProvider;
    public final ktv metricsProvider;
    public final ktq deviceFeaturesFactory;

    public TimerDependencies(ApplicationContextProvider contextHolder, ktv preferencesProvider, ktv clockProvider, ktv notificationSupportProvider, ktv permissionCheckerProvider, ktv metricsProvider, ktq deviceFeaturesFactory) {
        this.contextHolder = Preconditions.checkNotNull(contextHolder);
        this.preferencesProvider = Preconditions.checkNotNull(preferencesProvider);
        this.clockProvider = Preconditions.checkNotNull(clockProvider);
        this.notificationSupportProvider = Preconditions.checkNotNull(notificationSupportProvider);
        this.permissionCheckerProvider = Preconditions.checkNotNull(permissionCheckerProvider);
        this.metricsProvider = Preconditions.checkNotNull(metricsProvider);
        this.deviceFeaturesFactory = Preconditions.checkNotNull(deviceFeaturesFactory);
    }
}
