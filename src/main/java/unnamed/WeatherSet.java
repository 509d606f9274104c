/*
 * Immutable bundle of a numeric state, a set of Weather entries and the current-location
 * permission requirement. The with methods return this when the new value equals the old one, and
 * a new WeatherSet otherwise, so callers can detect no change by identity. atInstant maps every
 * entry through WeatherTimeOfDayFunction and then goes through withWeatherData, so an instant that
 * alters no entry returns the same object.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.util.Collection;
import java.util.stream.Stream;

import java.util.Locale;

public final class WeatherSet
{
    public final PermissionRequirement currentLocationFeatureState;
    public final int state;
    public final ImmutableSet weatherData;
    
    public WeatherSet(final int state, final ImmutableSet weatherData, final PermissionRequirement currentLocationFeatureState) {
        this.state = state;
        this.weatherData = weatherData;
        this.currentLocationFeatureState = currentLocationFeatureState;
    }
    
    public final Weather getCurrentLocationWeather() {
        // Never returns null: with no current_location entry, the CURRENT_LOCATION sentinel is
        // returned instead.
        final Weather byId = this.findWeatherById("current_location");
        return (byId == null) ? Weather.CURRENT_LOCATION : byId;
    }
    
    public final Weather findWeatherById(final String id) {
        // Returns some entry accepted by AlarmMatcher(id, 20), or null if none is. When several
        // match, findAny leaves the choice unspecified.
        return (Weather)this.weatherData.stream().filter(new AlarmMatcher(id, 20)).findAny().orElse(null);
    }
    
    public final WeatherSet atInstant(final Instant instant) {
        return this.withWeatherData((ImmutableSet)this.weatherData.stream().map(new WeatherTimeOfDayFunction(instant)).collect(ImmutableSet.toImmutableSet()));
    }
    
    public final WeatherSet withCurrentLocationFeatureState(final PermissionRequirement permissionRequirement) {
        // currentLocationFeatureState must be non-null, because equals is called on it.
        if (this.currentLocationFeatureState.equals(permissionRequirement)) {
            return this;
        }
        return new WeatherSet(this.state, this.weatherData, permissionRequirement);
    }
    
    public final WeatherSet withWeatherData(final ImmutableSet list) {
        if (this.weatherData.equals(list)) {
            return this;
        }
        return new WeatherSet(this.state, list, this.currentLocationFeatureState);
    }
    
    public final ImmutableList getConditions() {
        // Flattens the entries' conditions, filters them by WeatherPredicate(19) and removes
        // duplicates, keeping the set's iteration order.
        final Stream stream = this.weatherData.stream().flatMap(new WeatherConditionsFunction()).filter(new WeatherPredicate(19)).distinct();
        return (ImmutableList)stream.collect(ImmutableList.toImmutableList());
    }
    
    public final boolean hasAnyEnabled() {
        // An empty set gives false.
        return this.weatherData.stream().anyMatch(new WeatherPredicate(18));
    }
    
    @Override
    public final String toString() {
        final Locale us = Locale.US;
        final int state = this.state;
        String s;
        // States 1 to 5 have names, and any other value, including 0 or 6, prints as
        // WEATHER_DISABLED_IN_WORK_PROFILE. For example, state 4 prints WEATHER_APP_NOT_AVAILABLE.
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state != 4) {
                        if (state != 5) {
                            s = "WEATHER_DISABLED_IN_WORK_PROFILE";
                        }
                        else {
                            s = "WEATHER_APP_TOO_OLD";
                        }
                    }
                    else {
                        s = "WEATHER_APP_NOT_AVAILABLE";
                    }
                }
                else {
                    s = "UNSUPPORTED_DEVICE_TYPE";
                }
            }
            else {
                s = "WEATHER_INTEGRATION_DISABLED";
            }
        }
        else {
            s = "ENABLED";
        }
        return String.format(us, "WeatherSet {state=%s, weatherData=%s, currentLocationFeatureState=%s}", s, this.weatherData, this.currentLocationFeatureState);
    }
}
