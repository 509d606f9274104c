/*
 * Receives results as a whole list or as single cities; a null list reports failure.
 */
package unnamed;

import java.util.List;

public interface CityResultCallback {
    void onCity(City city);

    void onCities(List<City> cities);
}
