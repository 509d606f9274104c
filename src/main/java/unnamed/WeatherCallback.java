package unnamed;

/**
 * Told of each change of a city list (CityManager's listeners, the city migrate and refresh tasks).
 */
public interface WeatherCallback {
    void onResult(CityListChange change);
}
