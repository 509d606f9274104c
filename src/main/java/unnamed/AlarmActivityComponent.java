package unnamed;

import java.util.Objects;
import javax.inject.Provider;

/**
 * What GastownAlarmActivity needs to build its AlarmActivityViewModel, as the activity graph
 * hands it over (the activity's injected lazyGastownDependency): one provider per constructor
 * argument of the view model, in the constructor's order. Each provider is asked when the
 * activity is created, so every ringing screen gets the current instances.
 */
public final class AlarmActivityComponent {
    /** The application context. */
    public final Provider contextProvider;
    public final Provider backgroundExecutorProvider;
    public final Provider eventTrackerProvider;
    public final Provider clockProvider;
    /** The alarm settings (whether gestures other than a tap may dismiss). */
    public final Provider alarmSettingsProvider;
    public final Provider settingsProvider;
    public final Provider timeFormatterProvider;
    /** Where the view model registers for alarm updates. */
    public final Provider listenerRegistryProvider;
    public final Provider lockControllerProvider;
    public final Provider featureControllerProvider;
    /** The set of AlarmStateListener2s told of every state change (the sunrise controller ...). */
    public final Provider stateListenersProvider;
    public final Provider durationFormatterProvider;
    public final Provider sharedPreferencesProvider;

    public AlarmActivityComponent(Provider contextProvider, Provider backgroundExecutorProvider,
            Provider eventTrackerProvider, Provider clockProvider, Provider alarmSettingsProvider,
            Provider settingsProvider, Provider timeFormatterProvider, Provider listenerRegistryProvider,
            Provider lockControllerProvider, Provider featureControllerProvider, Provider stateListenersProvider,
            Provider durationFormatterProvider, Provider sharedPreferencesProvider) {
        this.contextProvider = Objects.requireNonNull(contextProvider);
        this.backgroundExecutorProvider = Objects.requireNonNull(backgroundExecutorProvider);
        this.eventTrackerProvider = Objects.requireNonNull(eventTrackerProvider);
        this.clockProvider = Objects.requireNonNull(clockProvider);
        this.alarmSettingsProvider = Objects.requireNonNull(alarmSettingsProvider);
        this.settingsProvider = Objects.requireNonNull(settingsProvider);
        this.timeFormatterProvider = Objects.requireNonNull(timeFormatterProvider);
        this.listenerRegistryProvider = Objects.requireNonNull(listenerRegistryProvider);
        this.lockControllerProvider = Objects.requireNonNull(lockControllerProvider);
        this.featureControllerProvider = Objects.requireNonNull(featureControllerProvider);
        this.stateListenersProvider = Objects.requireNonNull(stateListenersProvider);
        this.durationFormatterProvider = Objects.requireNonNull(durationFormatterProvider);
        this.sharedPreferencesProvider = Objects.requireNonNull(sharedPreferencesProvider);
    }
}
