package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new StopwatchNotificationBuilder on each get(). The second and third providers must yield a Clock and
 * a NotificationSupport, or the casts throw.
 */
public final class ResourceHolderProvider implements Factory {
    private final Provider contextProvider;
    private final Provider preferencesProvider;
    private final Provider databaseProvider;

    public ResourceHolderProvider(Provider contextProvider, Provider preferencesProvider, Provider databaseProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final StopwatchNotificationBuilder get() {
        return new StopwatchNotificationBuilder(((ApplicationContextProvider) this.contextProvider).getContext(), (Clock) this.preferencesProvider.get(), (NotificationSupport) this.databaseProvider.get());
    }
}
