/*
 * Converts between millisecond counts and ISO 8601 "PT…" duration strings, and formats Date values
 * as ISO 8601 timestamps with milliseconds and a numeric zone offset. formatDuration and
 * parseDuration stand alone and keep no state. format uses one static formatter shared by all
 * callers and synchronizes on it for each call.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Iso8601Utils {
    /**
     * One shared instance built once in the static block. Locale.US keeps the digits and symbols
     * fixed whatever the device locale is.
     */
    private static final DateFormat FORMAT;

    static {
        FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    }

    /**
     * Splits the count into hours, minutes, whole seconds and leftover milliseconds, and writes
     * only the non-zero parts. Example: 3723450 gives 1 hour, remainder 123450 gives 2 minutes,
     * 3723450 % 60000 = 3450 gives 3 s and 450 ms, so the result is "PT1H2M3.450S".
     */
    public static String formatDuration(final long millis) {
        if (millis == 0L) {
            return "PT0S";
        }
        final long hours = millis / 3600000L;
        final long minutes = millis % 3600000L / 60000L;
        final long seconds = millis % 60000L / 1000L;
        // The fraction is always written as three digits, so 5 ms appears as ".005" and not ".5".
        final long abs = Math.abs(millis % 1000L);
        final StringBuilder sb = new StringBuilder(24);
        sb.append("PT");
        if (hours != 0L) {
            sb.append(hours);
            sb.append('H');
        }
        if (minutes != 0L) {
            sb.append(minutes);
            sb.append('M');
        }
        // The seconds part is written when either seconds or milliseconds are non-zero, so 500 ms
        // alone gives "PT0.500S".
        if (seconds != 0L || abs != 0L) {
            sb.append(seconds);
            if (abs != 0L) {
                sb.append('.');
                sb.append(abs / 100L % 10L);
                sb.append(abs / 10L % 10L);
                sb.append(abs % 10L);
            }
            sb.append('S');
        }
        return sb.toString();
    }

    /**
     * Input without the "PT" prefix is read as a plain millisecond count. Otherwise the H, M and S
     * designators are found with indexOf, and start moves past each one it uses, so every number
     * is read from the end of the previous part. Example: "PT1H30M" gives 3600000 + 1800000 =
     * 5400000.
     */
    public static long parseDuration(final String s) {
        if (!s.startsWith("PT")) {
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException ex) {
                throw new IllegalArgumentException(((s.length() != 0) ? "Can't parse duration: ".concat(s) : new String("Can't parse duration: ")));
            }
        }
        final int hourIndex = s.indexOf('H');
        int start = 2;
        long millis=0;
        if (hourIndex != -1) {
            millis = Long.parseLong(s.substring(2, hourIndex)) * 3600000L;
            start = hourIndex + 1;
        }
        final int minuteIndex = s.indexOf('M');
        if (minuteIndex != -1) {
            millis += Long.parseLong(s.substring(start, minuteIndex)) * 60000L;
            start = minuteIndex + 1;
        }
        final int secondIndex = s.indexOf('S');
        if (secondIndex != -1) {
            final double accumulated = (double)millis;
            // Seconds are parsed as a double so that a fraction is accepted. "1.5" gives 1500.0,
            // and the cast on the sum drops any part below one millisecond.
            final double secondsMillis = Double.parseDouble(s.substring(start, secondIndex)) * 1000.0;
            Double.isNaN(accumulated);
            return (long)(accumulated + secondsMillis);
        }
        return millis;
    }

    public static String format(final Date date) {
        final DateFormat format = Iso8601Utils.FORMAT;
        // SimpleDateFormat is not thread-safe.
        synchronized (format) {
            return format.format(date);
        }
    }
}
