package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Optional;
import java.util.function.Function;

/**
 * A city's weather after a weather load: the loaded weather where the client returned some,
 * otherwise the city's weather or a placeholder; split out of FunctionWrapper (kind 5), which
 * merged unrelated functions. The delegate is the WeatherLoadResult.
 */
public final class CityWeatherFunction implements Function {

    public final Object delegate;

    public CityWeatherFunction(WeatherLoadResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object input) {
        // Without a location, the city's current weather is returned unchanged and the load
        // result is not consulted.
        City city4 = (City) input;
        LatLng location = city4.location;
        Logger2 logger = WeatherDao.LOG;
        if (location == null) return city4.weather;

        Object loadResult = this.delegate;
        String id2 = city4.id;
        WeatherLoadResult result = (WeatherLoadResult) loadResult;
        // A missing entry (null) and an empty Optional both lead to the fallback below.
        Optional optional = (Optional) result.cityWeather.get(id2);

        // Check if the weather is available from the client.
        if (optional != null && !optional.isEmpty()) {
            Clock clock = result.clock;
            ClientWeather clientWeather = (ClientWeather) optional.get();
            return WeatherDao.buildLocationWeather(clock, city4, clientWeather, clientWeather.id);
        }

        // Use the existing information when refreshing or set the placeholder if absent.
        Weather fallbackTemplate;
        Weather weather3 = city4.weather;
        // The placeholder keeps the city id, has empty conditions and condition code 1,
        // and leaves every temperature and time null.
        if (weather3.hasLocation()) {
            fallbackTemplate = weather3;
        } else {
            Object noLocation = Weather.NO_LOCATION;
                ImmutableList emptyList = ImmutableList.of();
            fallbackTemplate =
                    new Weather(
                            id2,
                            emptyList,
                            1,
                            (Temperature) null,
                            (Temperature) null,
                            (Temperature) null,
                            (ZonedDateTime) null,
                            (ZonedDateTime) null,
                            (Instant) null);
        }
        return fallbackTemplate;
    }
}
