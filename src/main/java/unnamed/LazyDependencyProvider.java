package unnamed;

import java.util.Objects;

/**
 * Builds one DataModel on first use and returns the same one afterwards.
 */
public final class LazyDependencyProvider implements krl {
    private DataModel cachedValue;
    private final ResourceHolder dependencies;
    private final ComponentRegistry config;

    public LazyDependencyProvider(ResourceHolder resourceHolder, ComponentRegistry componentRegistry) {
        this.dependencies = resourceHolder;
        this.config = componentRegistry;
    }

    /**
     * The method is synchronized so that concurrent first calls cannot build two DataModels.
     */
    @Override
    public final synchronized DataModel b() {
        DataModel value = cachedValue;
        if (value == null) {
            ResourceHolder resourceHolder = dependencies;
            ComponentRegistry componentRegistry = config;
            Object tertiary = resourceHolder.tertiary;
            value = cachedValue = new DataModel(componentRegistry, ((ContextProvider2) tertiary).get(),
                    Objects.requireNonNull((Clock) ((lub) resourceHolder.primary).b()), new ake(0),
                    Objects.requireNonNull((ClearcutEventTrackerImpl) ((lub) resourceHolder.secondary).b()));
        }
        return value;
    }

    public final synchronized void reset() {
    }
}
