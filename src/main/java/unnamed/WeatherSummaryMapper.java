package unnamed;

import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Optional;

/**
 * Turns the weather service's WeatherSummary into the app's ClientWeather, from which WeatherDAO
 * builds a location's Weather.
 */
public final class WeatherSummaryMapper {
    private WeatherSummaryMapper() {
    }

    public static ClientWeather toWeather(String id, WeatherSummary summary) {
        // Sun times come in epoch seconds (0 when there is none, as on a polar day or night), shown
        // in the summary's time zone, or UTC when it names none.
        ZoneId zone = summary.timeZone.isEmpty() ? ZoneOffset.UTC : ZoneId.of(summary.timeZone);
        Optional sunrise = summary.sunrise == 0 ? Optional.empty() : Optional.of(Instant.ofEpochSecond(summary.sunrise).atZone(zone));
        Optional sunset = summary.sunset == 0 ? Optional.empty() : Optional.of(Instant.ofEpochSecond(summary.sunset).atZone(zone));
        // Condition code 1 carries no temperatures.
        boolean hasTemperatures = summary.conditionCode != 1;
        int unit = summary.temperatureUnit;
        Optional current = hasTemperatures ? Optional.of(new Temperature(summary.current, unit)) : Optional.empty();
        Optional high = hasTemperatures ? Optional.of(new Temperature(summary.high, unit)) : Optional.empty();
        Optional low = hasTemperatures ? Optional.of(new Temperature(summary.low, unit)) : Optional.empty();
        // The summary is as of its arrival.
        return new ClientWeather(id, Instant.now(), ImmutableList.copyOf(summary.conditions), summary.conditionCode,
                current, high, low, sunrise, sunset);
    }
}
