package unnamed;

import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Turns the weather service's WeatherSummary into the app's Weather. The time of day is left
 * unknown here; WeatherSet.atInstant works it out for the current instant.
 */
public final class WeatherSummaryMapper {
    private WeatherSummaryMapper() {
    }

    public static Weather toWeather(String id, WeatherSummary summary) {
        // Sun times come in epoch seconds (0 when there is none, as on a polar day or night), shown
        // in the summary's time zone, or UTC when it names none.
        ZoneId zone = summary.timeZone.isEmpty() ? ZoneOffset.UTC : ZoneId.of(summary.timeZone);
        ZonedDateTime sunrise = summary.sunrise == 0 ? null : Instant.ofEpochSecond(summary.sunrise).atZone(zone);
        ZonedDateTime sunset = summary.sunset == 0 ? null : Instant.ofEpochSecond(summary.sunset).atZone(zone);
        int unit = summary.temperatureUnit;
        return new Weather(id, ImmutableList.copyOf(summary.conditions), summary.conditionCode,
                new Temperature(summary.current, unit), new Temperature(summary.high, unit),
                new Temperature(summary.low, unit), sunrise, sunset, null);
    }
}
