/*
 * Value type pairing an identifier and display names with a TimeZone. Identity rests on id alone,
 * so equals and hashCode agree, and two cities with the same id but different names or zones count
 * as one in sets and maps.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A city together with its time zone.
 */
public final class City {

    /** A pseudo-city for the UTC time zone. */
    public static final City UTC = new City("UTC", "UTC", "UTC", TimeZone.getTimeZone("UTC"));

    /** The identifier of this city. */
    public final String id;

    /** The city name. */
    public final String name;

    /** The full description of the city. */
    public final String fullName;

    /** The time zone of this city. */
    public final TimeZone timeZone;

    /** Where the city lies; null for a city known only by its zone. */
    public final LatLng location;

    /** The latest weather of the city; Weather.NO_LOCATION when there is none. */
    public final Weather weather;

    /** The instant whose local day the sun times below belong to; null when not placed in time. */
    public final Instant time;

    /** The weather's sunrise and sunset moved onto the local day of time; null when unknown. */
    public final ZonedDateTime sunrise;
    public final ZonedDateTime sunset;

    public City(String id, String name, String fullName, TimeZone timeZone) {
        this(id, null, name, fullName, timeZone, Weather.NO_LOCATION, null);
    }

    public City(String id, LatLng location, String name, String fullName, TimeZone timeZone,
            Weather weather, Instant time) {
        this.id = id;
        this.name = name;
        this.fullName = fullName;
        this.timeZone = timeZone;
        this.location = location;
        this.weather = weather;
        this.time = time;
        this.sunrise = onDayOf(weather == null ? null : weather.sunrise);
        this.sunset = onDayOf(weather == null ? null : weather.sunset);
    }

    /** The clock time of the given sun time, in this city's zone, on the local day of time. */
    private ZonedDateTime onDayOf(ZonedDateTime sunTime) {
        if (sunTime == null || time == null) {
            return null;
        }
        final ZoneId zone = getZoneId();
        return ZonedDateTime.of(time.atZone(zone).toLocalDate(),
                sunTime.withZoneSameInstant(zone).toLocalTime(), zone);
    }

    public ZoneId getZoneId() {
        return timeZone.toZoneId();
    }

    /** This city placed at another instant: its sun times move to that instant's local day. */
    public City withTime(Instant instant) {
        return new City(id, location, name, fullName, timeZone, weather, instant);
    }

    /** A city the places service knows: the home city made from the zone alone has an empty id. */
    public boolean isValid() {
        return id != null && !id.isEmpty();
    }

    /**
     * A {@link City} equals another {@link City} if they have the same id.
     */
    @Override
    public boolean equals(Object o) {
        // A null id throws NullPointerException here and in hashCode.
        return this == o || !(o == null || getClass() != o.getClass()) && id.equals(((City) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // The zone is shown by its ID string, not its offset.
        return String.format(Locale.US, "City {id=%s, name=%s, fullName=%s, tz=%s}",
                id, name, fullName, timeZone.getID());
    }
}
