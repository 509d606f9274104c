/*
 * Value type pairing an identifier and display names with a TimeZone. Identity rests on id alone,
 * so equals and hashCode agree, and two cities with the same id but different names or zones count
 * as one in sets and maps.
 */
package unnamed;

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

    public City(String id, String name, String fullName, TimeZone timeZone) {
        this.id = id;
        this.name = name;
        this.fullName = fullName;
        this.timeZone = timeZone;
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
