package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cities the cities widget shows, in order (citySet), and among them the ones whose short
 * name another shown city shares (selectedCities): those show their full name so that the two can
 * be told apart.
 */
public final class CityData {
    public final List<City> citySet;
    public final Set<City> selectedCities;

    public CityData(List<City> citySet) {
        this.citySet = citySet;
        Map<String, Integer> nameCounts = new HashMap<>();
        for (City city : citySet) {
            nameCounts.merge(city.name, 1, Integer::sum);
        }
        Set<City> ambiguous = new HashSet<>();
        for (City city : citySet) {
            if (nameCounts.get(city.name) > 1) {
                ambiguous.add(city);
            }
        }
        this.selectedCities = ambiguous;
    }
}
