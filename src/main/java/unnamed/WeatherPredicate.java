package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * The weather filters, chosen by type (moved out of AlarmInstancePredicate with their case
 * numbers): 5 and 6 keep cities that have a location, 18 keeps weather entries that have a
 * location, 19 keeps non-null condition strings.
 */
public final class WeatherPredicate implements Predicate {
    private final int type;

    public WeatherPredicate(int type) {
        this.type = type;
    }

    @Override
    public final boolean test(Object input) {
        switch (this.type) {
            case 5:
                // Cases 5 and 6 test the same thing.
                City city = (City) input;
                Logger2 logger = WeatherDao.LOG;
                return city.location != null;
            case 6:
                City city2 = (City) input;
                Logger2 logger2 = WeatherDao.LOG;
                return city2.location != null;
            case 18:
                return ((Weather) input).hasLocation();
            default:
                return Objects.nonNull((String) input);
        }
    }
}
