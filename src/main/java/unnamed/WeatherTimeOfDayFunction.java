/*
 * Returns a copy of a Weather with every field kept except timeOfDay, which becomes the Instant
 * given at construction.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.function.Function;

/**
 * Moves one city's weather to a given instant, so a weather set can be rebuilt for that time;
 * split out of FunctionWrapper (kind 8), which merged unrelated functions.
 */
public final class WeatherTimeOfDayFunction implements Function {

    /**
     * The Instant every result is stamped with; apply casts it back to Instant.
     */
    public final Object delegate;

    public WeatherTimeOfDayFunction(Instant delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object input) {
        // Any input that is not a Weather fails this cast with a ClassCastException.
        Weather original = (Weather) input;
        String id4 = original.id;
        ImmutableList conditions = original.conditions;
        int conditionCode = original.conditionCode;
        Temperature current = original.current;
        Temperature high = original.high;
        Temperature low = original.low;
        ZonedDateTime sunrise = original.sunrise;
        ZonedDateTime sunset = original.sunset;
        Object delegate = this.delegate;
        Object noLocation2 = Weather.NO_LOCATION;
        Instant timeOfDay = (Instant) delegate;
        Weather newWeather =
                new Weather(
                        id4,
                        conditions,
                        conditionCode,
                        current,
                        high,
                        low,
                        sunrise,
                        sunset,
                        timeOfDay);
        // This compares references, not values: the input comes back unchanged only when it
        // already holds this same Instant object, so an equal but distinct Instant still yields a
        // new Weather.
        return original.timeOfDay == newWeather.timeOfDay ? original : newWeather;
    }
}
