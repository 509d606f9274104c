package unnamed;

public final class MediaSessionObserverRegistryFactory implements ktq {
    private final ktv settingsProvider;
    private final ktv stopwatchModelProvider;

    public MediaSessionObserverRegistryFactory(ktv settingsProvider, ktv stopwatchModelProvider) {
        this.settingsProvider = settingsProvider;
        this.stopwatchModelProvider = stopwatchModelProvider;
    }

    /**
     * Both providers are queried on every call and a new registry is returned; nothing is cached
     * here.
     */
    @Override
    public final MediaSessionObserverRegistry b() {
        IndexingEnabledChecker settings = (IndexingEnabledChecker) this.settingsProvider.b();
        StopwatchModel stopwatchModel = (StopwatchModel) this.stopwatchModelProvider.b();
        return new MediaSessionObserverRegistry(settings, stopwatchModel);
    }
}
