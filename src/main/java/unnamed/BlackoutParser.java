package unnamed;

import android.net.Uri;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * The dates between which an alarm made by a clock-app link stays silent: ISO dates
 * (yyyy-MM-dd) in the link's blackoutStart and blackoutEnd parameters, or the parameters named
 * instead. Neither given is no blackout; a date that is not ISO is refused.
 */
public final class BlackoutParser {
    private BlackoutParser() {
    }

    public static AlarmDateRange parse(Uri uri, String startName, String endName) {
        LocalDate start = parseDate(uri, startName == null ? "blackoutStart" : startName);
        LocalDate end = parseDate(uri, endName == null ? "blackoutEnd" : endName);
        return AlarmDateRange.of(start, end);
    }

    private static LocalDate parseDate(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Invalid " + name + ": " + value, e);
        }
    }
}
