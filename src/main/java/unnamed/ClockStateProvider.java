package unnamed;

/**
 * Each call to b builds a new StateHolder from the current settings DAO and clock settings
 * repository.
 */
public final class ClockStateProvider implements ktq {
    private final ktv clockSettingsProvider;
    private final ktv settingsProvider;

    public ClockStateProvider(ktv settingsProvider, ktv clockSettingsProvider) {
        this.settingsProvider = settingsProvider;
        this.clockSettingsProvider = clockSettingsProvider;
    }

    @Override
    public final StateHolder b() {
        PreferencesHolder preferencesHolder = (PreferencesHolder) this.settingsProvider.b();
        ClockSettingsRepository clockSettingsRepository = (ClockSettingsRepository) this.clockSettingsProvider.b();
        return new StateHolder(preferencesHolder, clockSettingsRepository, (short[]) null);
    }
}
