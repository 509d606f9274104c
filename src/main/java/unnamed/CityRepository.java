/*
 * Lazily caches the city list read from preferences and drops its caches when the observed data
 * changes. getCities loads once into an unmodifiable list. onChanged nulls every cache, so the
 * next getCities call reads the preferences again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Caches the cities and the default city.
 */
public final class CityRepository extends AlarmManagerBase implements Observer {

    /** Clears the cached default city. */
    public final ResetCallback resetCallback;

    /** Listeners notified when cities are loaded. */
    public final List<CitiesLoadedListener> listeners;

    public List<City> allCities;

    /** The cached selected cities. */
    public List<City> cities;

    /** The cached default city. */
    public City defaultCity;
    public final SharedPreferences preferences;
    public final Context context;

    public CityRepository(AppComponents module, Context context, SharedPreferences prefs) {
        super(module);
        // The callback holds this repository so it can clear defaultCity on reset.
        resetCallback = new ClearDefaultCityCallback(this);
        listeners = new ArrayList();

        this.context = context;
        preferences = prefs;
    }


    /**
     * Returns the cities, loading them from the preferences on first use.
     */
    final List<City> getCities() {
        // Null means not yet loaded or invalidated by onChanged; the wrapper stops callers from
        // editing the cached list.
        if (cities == null) {
            cities = Collections.unmodifiableList(ClockPrefs.loadPlaces(context, preferences));
        }
        return cities;
    }

    @Override
    public final void onChanged() {
        defaultCity = null;
        allCities = null;
        cities = null;
    }
}
