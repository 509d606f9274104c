package unnamed;

/**
 * Builds a new ResourceHolder on each get(). The second and third providers must yield a Clock and
 * a NotificationSupport, or the casts throw.
 */
public final class ResourceHolderProvider implements Provider2 {
    private final Provider3 contextProvider;
    private final Provider3 preferencesProvider;
    private final Provider3 databaseProvider;

    public ResourceHolderProvider(Provider3 contextProvider, Provider3 preferencesProvider, Provider3 databaseProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final ResourceHolder get() {
        return new ResourceHolder(((ContextProvider2) this.contextProvider).getContext(), (Clock) this.preferencesProvider.get(), (NotificationSupport) this.databaseProvider.get());
    }
}
