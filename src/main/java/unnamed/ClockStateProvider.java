package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each call to get builds a new StateHolder from the current settings DAO and clock settings
 * repository.
 */
public final class ClockStateProvider implements Factory {
    private final Provider clockSettingsProvider;
    private final Provider settingsProvider;

    public ClockStateProvider(Provider settingsProvider, Provider clockSettingsProvider) {
        this.settingsProvider = settingsProvider;
        this.clockSettingsProvider = clockSettingsProvider;
    }

    @Override
    public final StateHolder get() {
        PreferencesHolder preferencesHolder = (PreferencesHolder) this.settingsProvider.get();
        ClockSettingsRepository clockSettingsRepository = (ClockSettingsRepository) this.clockSettingsProvider.get();
        return new StateHolder(preferencesHolder, clockSettingsRepository, (short[]) null);
    }
}
