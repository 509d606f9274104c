/*
 * Opens a weather activity built by WeatherUtils.buildWeatherIntent from LaunchOptions. Type 1 is
 * for a named city with its coordinates and zone id; type 2 is for the current location, with no
 * name or zone. A missing handler activity is caught and logged as severe rather than crashing,
 * while other exceptions pass to the caller.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;

public final class WeatherIntentsFeatureImpl
{
    private static final Logger2 LOGGER;
    
    public WeatherIntentsFeatureImpl() {
    }
    
    /**
     * Intrinsics null-checks context, cityName and timezoneId, but not location, so location must
     * be non-null. A null location throws NullPointerException inside the try, which the
     * ActivityNotFoundException handler does not catch.
     */
    public final void launchCityWeatherIntent(final Context context, final String cityName, final GeoLocation location, final String timezoneId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(timezoneId, "timezoneId");
        try {
            final double latitude = location.latitude;
            final double longitude = location.longitude;
            Intrinsics.checkNotNullParameter(cityName, "displayName");
            context.startActivity(WeatherUtils.buildWeatherIntent(context, new LaunchOptions(1, cityName, latitude, longitude, timezoneId)));
        }
        catch (final ActivityNotFoundException ex) {
            ((LogRecord)((LogRecord)WeatherIntentsFeatureImpl.LOGGER.atSevere()).withCause(ex).withInjectedLogSite("com/android/deskclock/weather/intents/impl/WeatherIntentsFeatureImpl", "launchCityWeatherIntent", 49, "WeatherIntentsFeatureImpl.kt")).log("Could not launch weather for city");
        }
    }
    
    public final void launchCurrentLocationWeatherIntent(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Both coordinates are fixed at -1000.0 for this type.
            context.startActivity(WeatherUtils.buildWeatherIntent(context, new LaunchOptions(2, null, -1000.0, -1000.0, null)));
        }
        catch (final ActivityNotFoundException ex) {
            ((LogRecord)((LogRecord)WeatherIntentsFeatureImpl.LOGGER.atSevere()).withCause(ex).withInjectedLogSite("com/android/deskclock/weather/intents/impl/WeatherIntentsFeatureImpl", "launchCurrentLocationWeatherIntent", 25, "WeatherIntentsFeatureImpl.kt")).log("Could not launch current location weather");
        }
    }
    
    public WeatherIntentsFeatureImpl(final int i) {
    }
    
    static {
        LOGGER = Logger2.create("com/android/deskclock/weather/intents/impl/WeatherIntentsFeatureImpl");
    }
}
