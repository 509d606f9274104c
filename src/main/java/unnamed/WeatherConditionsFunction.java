package unnamed;

import java.util.function.Function;

/**
 * Streams the conditions of one city's weather, so a weather set can list all its conditions;
 * split out of SwitchFunction (kind 6), which merged unrelated functions.
 */
public final class WeatherConditionsFunction implements Function {
    @Override
    public Object apply(Object arg0) {
        return (((Weather) arg0).conditions).stream();
    }
}
