/*
 * Holds the shared dependencies the weather tasks read: context, a background and a UI executor, a
 * clock, channel settings and other holders. It also defines a shared logger, a fixed registration
 * id string and a helper that combines weather values with a city's sun times.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

import android.content.Context;

import java.time.ZonedDateTime;

import java.util.UUID;

public final class WeatherDao {

    /**
     * The single logger used by the load, registration and result classes for their severe failure
     * messages.
     */
    public static final Logger2 LOG = Logger2.create("com/android/deskclock/data/WeatherDAO");

    /**
     * The canonical string form of a fixed UUID, used as the registration id by
     * UpdateRegistrationTask.
     */
    public static final String EMPTY_UUID = UUID.fromString("00000000-0000-0000-0000-000000000000").toString();

    public final Context context;
    /**
     * Background executor on which gRPC responses are converted by WeatherResponseMapper.
     */
    public final ListeningExecutorService executor;
    /**
     * Executor on which registration result callbacks run.
     */
    public final ListeningExecutorService uiExecutor;
    public final Clock clock;
    public final SystemStateMonitor prefs;
    public final ResourceHolder features;
    public final SharedHolder registry;
    /**
     * Provides the channel, per-call timeout and context from which each gRPC stub and its package
     * name are built.
     */
    public final ChannelHolder settings;

    public WeatherDao(final Context context, final ListeningExecutorService executor,
            final ListeningExecutorService uiExecutor, final Clock clock, final SystemStateMonitor prefs,
            final ResourceHolder features, final SharedHolder registry,
            final ChannelHolder settings) {
        this.context = context;
        this.executor = executor;
        this.uiExecutor = uiExecutor;
        this.clock = clock;
        this.prefs = prefs;
        this.features = features;
        this.registry = registry;
        this.settings = settings;
    }

    /**
     * Combines weather information from multiple input sources to create a
     * representation of the weather for the given location.
     */
    public static Weather buildLocationWeather(final Clock clock, final City city,
            final ClientWeather weather, final String id) {
        // Absent temperature readings become null rather than Optional values in the built
        // Weather.
        final Temperature temperature = (Temperature) weather.temperature.orElse(null);
        final Temperature high = (Temperature) weather.high.orElse(null);
        final Temperature low = (Temperature) weather.low.orElse(null);
        final ZonedDateTime cityRise = city == null ? null : city.sunrise;
        // The weather's own sunrise wins; the city's value is used only when it is absent. With no
        // city and no weather value, the result is null, and the same holds for sunset.
        final ZonedDateTime sunrise = (ZonedDateTime) weather.sunrise.orElse(cityRise);
        final ZonedDateTime citySet = city == null ? null : city.sunset;
        final ZonedDateTime sunset = (ZonedDateTime) weather.sunset.orElse(citySet);
        return new Weather(id, weather.attributions, weather.condition, temperature, high, low,
                sunrise, sunset, clock.instant());
    }
}
