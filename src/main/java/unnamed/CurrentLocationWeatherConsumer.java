package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Adds the current location's weather, built from a weather load, to a set of weather entries
 * (moved out of LocationWeatherConsumer, its mode 0).
 */
public final class CurrentLocationWeatherConsumer implements Consumer {
    public final Object target;
    public final Object source;

    public CurrentLocationWeatherConsumer(final WeatherLoadResult source, final Set target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        ClientWeather weather = (ClientWeather) value;
        // A null city means sunrise and sunset come only from the weather itself.
        final Weather locationWeather = WeatherDao.buildLocationWeather(((WeatherLoadResult) this.source).clock, null, weather, "current_location");
        ((Set) this.target).add(locationWeather);
    }
}
