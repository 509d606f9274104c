package unnamed;

import android.content.Context;

import java.time.Instant;

/**
 * The city search model (data/CitySearchModel): looks cities up in the places service, for the
 * city model's migration of stored cities without a location and its refresh of city names in a
 * new locale (MigrateCitiesTask, RefreshCitiesTask). Built lazily by LazyDependencyProvider; the
 * places client is made on first use, on the main thread.
 */
public final class CitySearchModel {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/data/CitySearchModel");

    public final ProviderComponent registry;
    public final Context context;
    public final Clock clock;
    public final PlacesOptions placesOptions;
    public final ClearcutEventTrackerImpl analytics;
    private PlacesClient client;

    public CitySearchModel(ProviderComponent registry, Context context, Clock clock, PlacesOptions placesOptions,
            ClearcutEventTrackerImpl analytics) {
        this.registry = registry;
        this.context = context;
        this.clock = clock;
        this.placesOptions = placesOptions;
        this.analytics = analytics;
    }

    /**
     * Made on the main thread (the city model asks for it there before starting its tasks); the
     * tasks' background threads then read the same client.
     */
    public final PlacesClient getClient() {
        if (client == null) {
            ThreadUtils.assertMainThread();
            client = new PlacesClient();
        }
        return client;
    }

    /** The current time of the model's clock. */
    public final Instant now() {
        return clock.now();
    }
}
