package unnamed;

import java.time.Instant;
import java.time.ZonedDateTime;

/**
 * Whether the sun is up at a place at some instant, as a weather's sun times tell. The first three
 * values pick the day, night and unknown variants of a weather description.
 */
public enum DayPeriod {
    DAY,
    NIGHT,
    UNKNOWN;

    /**
     * Day from sunrise up to sunset, night otherwise. With only one sun time known, the instant is
     * placed on its side of it; with neither, the time of day is unknown.
     */
    public static DayPeriod fromSunTimes(ZonedDateTime sunrise, ZonedDateTime sunset, Instant instant) {
        final boolean afterSunrise = sunrise != null && !instant.isBefore(sunrise.toInstant());
        final boolean beforeSunset = sunset != null && instant.isBefore(sunset.toInstant());
        if (sunrise != null && sunset != null) {
            if (sunrise.isBefore(sunset)) {
                return afterSunrise && beforeSunset ? DAY : NIGHT;
            }
            // Sunset comes first on this local day (polar or zone-shifted times): night lies
            // between sunset and sunrise.
            return afterSunrise || beforeSunset ? DAY : NIGHT;
        }
        if (sunrise != null) {
            return afterSunrise ? DAY : NIGHT;
        }
        if (sunset != null) {
            return beforeSunset ? DAY : NIGHT;
        }
        return UNKNOWN;
    }
}
