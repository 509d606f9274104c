/*
 * Immutable weather snapshot for one id. Sunrise and sunset are rounded to the nearest minute, and
 * the time of day is fixed at construction. When an instant and at least one sun time are given,
 * the sun times' clock times are moved onto the instant's date in their zone, and
 * DayPeriod.fromSunTimes decides the period; otherwise the period is UNKNOWN. equals and hashCode
 * cover the same nine fields, timeOfDay included.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import java.util.Locale;

public final class Weather
{
    /**
     * Both sentinels carry empty conditions, code 1, and no temperatures or sun times, so
     * hasTemperatures is false and timeOfDay is UNKNOWN. Only NO_LOCATION fails hasLocation.
     */
    public static final Weather CURRENT_LOCATION;
    public static final Weather NO_LOCATION;
    public final ImmutableList conditions;
    public final int conditionCode;
    public final Temperature current;
    public final Temperature high;
    public final String id;
    public final Temperature low;
    public final ZonedDateTime sunrise;
    public final ZonedDateTime sunset;
    public final DayPeriod timeOfDay;
    
    static {
        NO_LOCATION = new Weather("no_location", ImmutableList.of(), 1, null, null, null, null, null, null);
        CURRENT_LOCATION = new Weather("current_location", ImmutableList.of(), 1, null, null, null, null, null, null);
    }
    
    public Weather(final String id, final ImmutableList conditions, final int conditionCode, final Temperature current, final Temperature high, final Temperature low, final ZonedDateTime sunriseTime, final ZonedDateTime sunsetTime, final Instant instant) {
        this.id = id;
        this.conditions = conditions;
        this.conditionCode = conditionCode;
        this.current = current;
        this.high = high;
        this.low = low;
        ZonedDateTime roundedSunrise;
        if (sunriseTime == null) {
            roundedSunrise = null;
        }
        else {
            roundedSunrise = roundToMinute(sunriseTime);
        }
        this.sunrise = roundedSunrise;
        ZonedDateTime roundedSunset;
        if (sunsetTime == null) {
            roundedSunset = null;
        }
        else {
            roundedSunset = roundToMinute(sunsetTime);
        }
        this.sunset = roundedSunset;
        // Without an instant, or with neither sun time, there is nothing to place the instant
        // against.
        if (instant != null && (this.sunrise != null || this.sunset != null)) {
            ZoneId zoneId;
            // The zone comes from sunrise when it is present, otherwise from sunset.
            if (this.sunrise == null) {
                zoneId = this.sunset.getZone();
            }
            else {
                zoneId = this.sunrise.getZone();
            }
            final LocalDate date = instant.atZone(zoneId).toLocalDate();
            ZonedDateTime todaySunset = null;
            ZonedDateTime todaySunrise;
            if (this.sunrise == null) {
                todaySunrise = null;
            }
            else {
                // Only the clock time is kept. A sunrise of 06:12 recorded on an earlier day,
                // checked against an instant at 14:00, becomes 06:12 on the instant's own date.
                todaySunrise = ZonedDateTime.of(date, this.sunrise.toLocalTime(), zoneId);
            }
            if (this.sunset != null) {
                todaySunset = ZonedDateTime.of(date, this.sunset.toLocalTime(), zoneId);
            }
            this.timeOfDay = DayPeriod.fromSunTimes(todaySunrise, todaySunset, instant);
        }
        else {
            this.timeOfDay = DayPeriod.UNKNOWN;
        }
    }
    
    private static ZonedDateTime roundToMinute(final ZonedDateTime zonedDateTime) {
        ZonedDateTime plusMinutes = zonedDateTime;
        // Half a minute rounds up, so 06:12:30 becomes 06:13. 06:12:29.9 becomes 06:12, because
        // the fraction of a second is not looked at.
        if (zonedDateTime.getSecond() >= 30) {
            plusMinutes = zonedDateTime.plusMinutes(1L);
        }
        return plusMinutes.truncatedTo(ChronoUnit.MINUTES);
    }
    
    /**
     * Prefers the computed period and falls back to the caller's value only when that period is
     * UNKNOWN.
     */
    public final DayPeriod resolveTimeOfDay(final DayPeriod timeOfDay) {
        final DayPeriod timeOfDay2 = this.timeOfDay;
        DayPeriod timeOfDay3;
        if (timeOfDay2 == DayPeriod.UNKNOWN) {
            timeOfDay3 = timeOfDay;
        }
        else {
            timeOfDay3 = timeOfDay2;
        }
        return timeOfDay3;
    }
    
    public final boolean hasTemperatures() {
        // conditionCode 1 counts as no data even when high and low are set; current is not
        // required.
        return this.conditionCode != 1 && this.high != null && this.low != null;
    }
    
    public final boolean hasLocation() {
        // Only the no_location id counts as lacking a location, so CURRENT_LOCATION and a null id
        // both return true.
        return "no_location".equals(this.id) ^ true;
    }
    
    @Override
    public final String toString() {
        final String id = this.id;
        // The NO_LOCATION id prints as UNKNOWN. Locale.US keeps the format independent of the
        // device locale.
        if ("no_location".equals(id)) {
            return "UNKNOWN";
        }
        return String.format(Locale.US, "Weather {id=%s, condition=%s, current=%s, high=%s, low=%s, sunrise=%s, sunset=%s, timeOfDay=%s}", id, WeatherUtils.conditionName(this.conditionCode), this.current, this.high, this.low, this.sunrise, this.sunset, this.timeOfDay);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Weather)) {
            return false;
        }
        final Weather weather = (Weather)o;
        // timeOfDay is compared too, so snapshots with the same data built at instants in
        // different periods are unequal.
        return Objects.equals(this.id, weather.id) && Objects.equals(this.conditions, weather.conditions) && this.conditionCode == weather.conditionCode && Objects.equals(this.current, weather.current) && Objects.equals(this.high, weather.high) && Objects.equals(this.low, weather.low) && Objects.equals(this.sunrise, weather.sunrise) && Objects.equals(this.sunset, weather.sunset) && Objects.equals(this.timeOfDay, weather.timeOfDay);
    }
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.conditions, this.conditionCode, this.current, this.high, this.low, this.sunrise, this.sunset, this.timeOfDay);
    }
}
