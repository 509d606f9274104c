package unnamed;

import java.util.Objects;

/**
 * What GastownAlarmActivity needs to build its AlarmActivityViewModel, as the activity graph
 * hands it over (the activity's injected lazyGastownDependency): one provider per constructor
 * argument of the view model, in the constructor's order. Each provider is asked when the
 * activity is created, so every ringing screen gets the current instances.
 */
public final class AlarmActivityComponent {
    /** The application context. */
    public final ktv contextProvider;
    public final ktv backgroundExecutorProvider;
    public final ktv eventTrackerProvider;
    public final ktv clockProvider;
    /** The alarm settings (whether gestures other than a tap may dismiss). */
    public final ktv alarmSettingsProvider;
    public final ktv settingsProvider;
    public final ktv timeFormatterProvider;
    /** Where the view model registers for alarm updates. */
    public final ktv listenerRegistryProvider;
    public final ktv lockControllerProvider;
    public final ktv featureControllerProvider;
    /** The set of AlarmStateListener2s told of every state change (the sunrise controller ...). */
    public final ktv stateListenersProvider;
    public final ktv durationFormatterProvider;
    public final ktv sharedPreferencesProvider;

    public AlarmActivityComponent(ktv contextProvider, ktv backgroundExecutorProvider,
            ktv eventTrackerProvider, ktv clockProvider, ktv alarmSettingsProvider,
            ktv settingsProvider, ktv timeFormatterProvider, ktv listenerRegistryProvider,
            ktv lockControllerProvider, ktv featureControllerProvider, ktv stateListenersProvider,
            ktv durationFormatterProvider, ktv sharedPreferencesProvider) {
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
