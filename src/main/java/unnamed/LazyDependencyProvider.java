package unnamed;

import java.util.Objects;
import javax.inject.Provider;
import dagger.Lazy;

/**
 * Builds one CitySearchModel (the lazily built city search model of DataModel) on first use and returns the same one afterwards.
 */
public final class LazyDependencyProvider implements Lazy {
    private CitySearchModel cachedValue;
    private final ResourceHolder dependencies;
    private final ProviderComponent config;

    public LazyDependencyProvider(ResourceHolder resourceHolder, ProviderComponent componentRegistry) {
        this.dependencies = resourceHolder;
        this.config = componentRegistry;
    }

    /**
     * The method is synchronized so that concurrent first calls cannot build two CitySearchModels.
     */
    @Override
    public final synchronized CitySearchModel get() {
        CitySearchModel value = cachedValue;
        if (value == null) {
            ResourceHolder resourceHolder = dependencies;
            ProviderComponent componentRegistry = config;
            Object tertiary = resourceHolder.tertiary;
            value = cachedValue = new CitySearchModel(componentRegistry, ((ApplicationContextProvider) tertiary).get(),
                    Objects.requireNonNull((Clock) ((Provider) resourceHolder.primary).get()), new PlacesOptions(0),
                    Objects.requireNonNull((ClearcutEventTrackerImpl) ((Provider) resourceHolder.secondary).get()));
        }
        return value;
    }

    /** Drops the built model, so the next get() builds a new one (the app's component is torn down). */
    public final synchronized void reset() {
        cachedValue = null;
    }
}
