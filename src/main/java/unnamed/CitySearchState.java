package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The city list's search: the query typed so far and the cities that match it. The cities come
 * from the city model's full list (the built-in cities and the user's own); an empty query matches
 * them all. A city matches when its name or full name contains the query, case ignored.
 */
public final class CitySearchState {
    public String query;

    public CitySearchState(String query) {
        this.query = query == null ? "" : query;
    }

    public List<City> getCities() {
        List<City> all = (List<City>) ((CityManager) DataModel.INSTANCE.component.cityModel).getAllCities();
        String needle = this.query.trim().toLowerCase(Locale.getDefault());
        if (needle.isEmpty()) {
            return new ArrayList<>(all);
        }
        List<City> matches = new ArrayList<>();
        for (City city : all) {
            if (city.name.toLowerCase(Locale.getDefault()).contains(needle)
                    || city.fullName.toLowerCase(Locale.getDefault()).contains(needle)) {
                matches.add(city);
            }
        }
        return matches;
    }
}
