package unnamed;

import javax.inject.Provider;

/**
 * The providers the music model hands to the music provider components it builds (SwitchingProvider3
 * builds it without resolving any of them): the context, the host context, the resources, the
 * data, the executor, the storage, the repository, the preferences and the settings.
 */
public final class ProviderInjector {
    public final Provider contextProvider;
    public final Provider hostContextProvider;
    public final Provider resourcesProvider;
    public final Provider dataProvider;
    public final Provider executorProvider;
    public final Provider storageProvider;
    public final Provider repositoryProvider;
    public final Provider preferencesProvider;
    public final Provider settingsProvider;

    public ProviderInjector(Provider contextProvider, Provider hostContextProvider, Provider resourcesProvider, Provider dataProvider, Provider executorProvider, Provider storageProvider, Provider repositoryProvider, Provider preferencesProvider, Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.hostContextProvider = hostContextProvider;
        this.resourcesProvider = resourcesProvider;
        this.dataProvider = dataProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }
}
