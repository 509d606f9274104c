/*
 * Single-method callback; CityRepository keeps a list of these listeners.
 */
package unnamed;

import java.util.List;

/** Notified when a list of cities has been loaded. */
public interface CitiesLoadedListener {
    void onCitiesLoaded(List<City> cities);
}
