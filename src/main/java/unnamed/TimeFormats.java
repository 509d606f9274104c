package unnamed;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormats {

    private static final DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /**
     * @param duration an ISO-8601 duration expression or an integer literal of milliseconds
     * @return a long value representing the specified duration
     */
    public static long parseDuration(String duration) {
        // Integer duration represents milliseconds
        if (!duration.startsWith("PT")) {
            try {
                // A plain number means milliseconds: "1500" gives 1500. NumberFormatException is
                // rethrown as IllegalArgumentException.
                return Long.parseLong(duration);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Can't parse duration: " + duration);
            }
        }

        // PTnHnMnS format
        final int hIndex = duration.indexOf('H');
        // indexOf finds the first M; components must appear in the order H, M, S.
        final int mIndex = duration.indexOf('M');
        final int sIndex = duration.indexOf('S');

        int prevIndex = 2; // skip the "PT" prefix
        long millis = 0;
        if (hIndex != -1) {
            // "PT1H30M" gives 3,600,000 plus 1,800,000, which is 5,400,000.
            millis += Long.parseLong(duration.substring(prevIndex, hIndex)) * 60L * 60L * 1000L;
            prevIndex = hIndex + 1;
        }
        if (mIndex != -1) {
            millis += Long.parseLong(duration.substring(prevIndex, mIndex)) * 60L * 1000L;
            prevIndex = mIndex + 1;
        }
        if (sIndex != -1) {
            // Seconds may be fractional: "PT1.5S" gives 1500. Sub-millisecond parts are truncated
            // by the compound assignment.
            millis += Double.parseDouble(duration.substring(prevIndex, sIndex)) * 1000L;
        }
        return millis;
    }

    /**
     * @param durationMillis the duration in milliseconds
     * @return the duration as an ISO-8601 duration expression
     */
    public static String formatDuration(long durationMillis) {
        if (durationMillis == 0) {
            // Zero needs an explicit "0S"; otherwise only "PT" would be left.
            return "PT0S";
        }

        // Hours are not rolled into days: 90,061,001 gives "PT25H1M1.001S".
        final long hours = durationMillis / DateUtils.HOUR_IN_MILLIS;
        final long minutes = durationMillis % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;
        final long seconds = durationMillis % DateUtils.MINUTE_IN_MILLIS / DateUtils.SECOND_IN_MILLIS;
        // Only millis uses abs, so -1500 gives "PT-1.500S", which parses back to -1500.
        final long millis = Math.abs(durationMillis % DateUtils.SECOND_IN_MILLIS);

        final StringBuilder sb = new StringBuilder(24)
                .append("PT");
        if (hours != 0) {
            sb.append(hours).append('H');
        }
        if (minutes != 0) {
            sb.append(minutes).append('M');
        }
        if (seconds != 0 || millis != 0) {
            sb.append(seconds);
            if (millis != 0) {
                // Always three digits, so 5 ms prints as ".005".
                sb.append('.')
                  .append((millis / 100) % 10)
                  .append((millis / 10) % 10)
                  .append(millis % 10);
            }
            sb.append('S');
        }
        return sb.toString();
    }

    /**
     * @param date to be converted to an ISO8601 string
     * @return the date formatted in ISO8601
     */
    public static String formatDate(Date date) {
        // SimpleDateFormat is not thread-safe, so calls share this lock.
        synchronized (ISO_FORMAT) {
            return ISO_FORMAT.format(date);
        }
    }

}
