package unnamed;

import java.util.Objects;

/**
 * Builds one SharedModel (the settings model of DataModel) on first use and returns the same one afterwards.
 */
public final class LazyDependencyProvider implements krl {
    private SharedModel cachedValue;
    private final ResourceHolder dependencies;
    private final ProviderComponent config;

    public LazyDependencyProvider(ResourceHolder resourceHolder, ProviderComponent componentRegistry) {
        this.dependencies = resourceHolder;
        this.config = componentRegistry;
    }

    /**
     * The method is synchronized so that concurrent first calls cannot build two SharedModels.
     */
    @Override
    public final synchronized SharedModel b() {
        SharedModel value = cachedValue;
        if (value == null) {
            ResourceHolder resourceHolder = dependencies;
            ProviderComponent componentRegistry = config;
            Object tertiary = resourceHolder.tertiary;
            value = cachedValue = new SharedModel(componentRegistry, ((ContextProvider2) tertiary).get(),
                    Objects.requireNonNull((Clock) ((ktv) resourceHolder.primary).b()), new ake(0),
                    Objects.requireNonNull((ClearcutEventTrackerImpl) ((ktv) resourceHolder.secondary).b()));
        }
        return value;
    }

    /** Drops the built model, so the next b() builds a new one (the app's component is torn down). */
    public final synchronized void reset() {
        cachedValue = null;
    }
}
