package unnamed;

import android.util.Pair;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One change of a city list, handed to each WeatherCallback: the cities before and after, and
 * which cities were added, removed and changed (old and new city). Cities are matched by id; a
 * matched pair counts as changed when its name, full name, time zone or location differ (weather
 * and sun times follow the weather data, not the stored list).
 */
public final class CityListChange {
    public final ImmutableList oldCities;
    public final ImmutableList newCities;
    /** Cities of the new list whose id the old list lacks. */
    public final ImmutableList added;
    /** Cities of the old list whose id the new list lacks. */
    public final ImmutableList removed;
    /** Pairs of (old city, new city) with the same id and different stored details. */
    public final ImmutableList changed;

    public CityListChange(List oldCities, List newCities) {
        this.oldCities = ImmutableList.copyOf(oldCities);
        this.newCities = ImmutableList.copyOf(newCities);
        Map<String, City> oldById = new HashMap<>();
        for (Object o : oldCities) {
            oldById.put(((City) o).id, (City) o);
        }
        Map<String, City> newById = new HashMap<>();
        for (Object o : newCities) {
            newById.put(((City) o).id, (City) o);
        }
        ImmutableList.Builder added = ImmutableList.builder();
        ImmutableList.Builder changed = ImmutableList.builder();
        for (Object o : newCities) {
            City city = (City) o;
            City old = oldById.get(city.id);
            if (old == null) {
                added.add(city);
            } else if (!Objects.equals(old.name, city.name) || !Objects.equals(old.fullName, city.fullName)
                    || !Objects.equals(old.timeZone, city.timeZone) || !Objects.equals(old.location, city.location)) {
                changed.add(Pair.create(old, city));
            }
        }
        ImmutableList.Builder removed = ImmutableList.builder();
        for (Object o : oldCities) {
            if (!newById.containsKey(((City) o).id)) {
                removed.add(o);
            }
        }
        this.added = added.build();
        this.removed = removed.build();
        this.changed = changed.build();
    }

    /**
     * True when both lists hold the same city ids in the same order. Lists of different lengths
     * give false.
     */
    public final boolean hasSameOrder() {
        if (oldCities.size() != newCities.size()) {
            return false;
        }
        for (int i = 0; i < newCities.size(); i++) {
            if (!((City) oldCities.get(i)).id.equals(((City) newCities.get(i)).id)) {
                return false;
            }
        }
        return true;
    }
}
