package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The providers of the timer model's dependencies, as ProviderComponent reads them: the context
 * binding (an ApplicationContextProvider), the preferences, the clock, the notification support, the system
 * state monitor, the clock settings, and the factory of the device features.
 */
public final class TimerDependencies {
    public final ApplicationContextProvider contextHolder;
    public final Provider preferencesProvider;
    public final Provider clockProvider;
    public final Provider notificationSupportProvider;
    public final Provider permissionCheckerProvider;
    public final Provider metricsProvider;
    public final Factory deviceFeaturesFactory;

    public TimerDependencies(ApplicationContextProvider contextHolder, Provider preferencesProvider, Provider clockProvider, Provider notificationSupportProvider, Provider permissionCheckerProvider, Provider metricsProvider, Factory deviceFeaturesFactory) {
        this.contextHolder = Preconditions.checkNotNull(contextHolder);
        this.preferencesProvider = Preconditions.checkNotNull(preferencesProvider);
        this.clockProvider = Preconditions.checkNotNull(clockProvider);
        this.notificationSupportProvider = Preconditions.checkNotNull(notificationSupportProvider);
        this.permissionCheckerProvider = Preconditions.checkNotNull(permissionCheckerProvider);
        this.metricsProvider = Preconditions.checkNotNull(metricsProvider);
        this.deviceFeaturesFactory = Preconditions.checkNotNull(deviceFeaturesFactory);
    }
}
