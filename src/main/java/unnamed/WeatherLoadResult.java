/*
 * Waits synchronously on the three weather-load futures and keeps each outcome: the value on
 * success or the ExecutionException on failure. Failed results keep their defaults: an empty map,
 * an empty Optional and REQUIREMENT_UNKNOWN. LoadWeatherTask reads these fields to decide whether
 * anything loaded and to build its WeatherSet.
 */
package unnamed;

import java.util.Optional;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class WeatherLoadResult {

    public final Clock clock;
    public final Map cityWeather;
    public Optional localWeather;
    public ExecutionException localError;
    public PermissionRequirement featureStatus;
    public ExecutionException featureError;
    public ExecutionException cityError;

    public WeatherLoadResult(final Clock clock,
                             final Future cityWeatherFuture,
                             final Future localWeatherFuture,
                             final Future featureFuture)
            throws InterruptedException {
        // Defaults are set before any get, so a failed future still leaves usable values behind.
        this.cityWeather = new HashMap<>();
        this.localWeather = Optional.empty();
        this.featureStatus = PermissionRequirement.REQUIREMENT_UNKNOWN;
        this.clock = clock;
        try {
            // get has no timeout here; the wait ends only when the future completes, for example
            // at the call deadline. The map is copied in only on success.
            this.cityWeather.putAll((Map) cityWeatherFuture.get());
        } catch (final ExecutionException e) {
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to load city weather data",
                    "com/android/deskclock/data/WeatherDAO$LoadWeatherResult", "<init>", '\u0155', "WeatherDAO.java", e);
            cityError = e;
        }
        try {
            // Blocks as for the city weather.
            localWeather = (Optional) localWeatherFuture.get();
        } catch (final ExecutionException e) {
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to load local weather data",
                    "com/android/deskclock/data/WeatherDAO$LoadWeatherResult", "<init>", '\u015c', "WeatherDAO.java", e);
            localError = e;
        }
        try {
            // Each future is handled separately, so one failure does not skip the others. An
            // InterruptedException from any get leaves the constructor and abandons the remaining
            // futures.
            featureStatus = (PermissionRequirement) featureFuture.get();
        } catch (final ExecutionException e) {
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to load weather feature status",
                    "com/android/deskclock/data/WeatherDAO$LoadWeatherResult", "<init>", '\u0163', "WeatherDAO.java", e);
            featureError = e;
        }
    }
}
