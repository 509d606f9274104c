package unnamed;

public final class IndexingSettingsAndStateHolderFactory implements ktq {
    private final ktv stateProvider;
    private final ktv settingsProvider;

    public IndexingSettingsAndStateHolderFactory(ktv stateProvider, ktv settingsProvider) {
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Every call queries the state provider first, then the settings provider, and returns a new
     * holder; nothing is cached.
     */
    @Override
    public final IndexingSettingsAndStateHolder b() {
        DefaultRingtone state = (DefaultRingtone) this.stateProvider.b();
        IndexingEnabledChecker settings = (IndexingEnabledChecker) this.settingsProvider.b();
        return new IndexingSettingsAndStateHolder(state, settings);
    }
}
