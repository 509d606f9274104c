/*
 * Describes a connected dock and its sunrise window, given as minute-of-day offsets. Used to test
 * whether a clock time falls in that window, and to render readable diagnostics.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

final class DockConfig {
    private final String dockId;
    private final boolean sunriseEnabled;
    /**
     * Start and end are minutes since midnight; the start is inclusive and the end exclusive.
     */
    private final int sunriseStartOffset;
    private final int sunriseEndOffset;

    public DockConfig(String dockId, boolean sunriseEnabled, int sunriseStartOffset, int sunriseEndOffset) {
        this.dockId = dockId;
        this.sunriseEnabled = sunriseEnabled;
        this.sunriseStartOffset = sunriseStartOffset;
        this.sunriseEndOffset = sunriseEndOffset;
    }

    final boolean isWithinSunrise(Calendar calendar) {
        if (!sunriseEnabled) {
            return false;
        }
        // Only hour and minute count, so the date and seconds of the calendar are ignored.
        // Example: 06:30 gives 390.
        int value = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        int startTime = sunriseStartOffset;
        int endTime = sunriseEndOffset;
        if (startTime < endTime) {
            // Example: start 360 and end 420 accept 390 but reject 420.
            return startTime <= value && value < endTime;
        } else {
            // A window that wraps past midnight, such as start 1380 and end 60, accepts 30. Equal
            // start and end accept every time of day.
            return startTime <= value || value < endTime;
        }
    }

    /**
     * Example: 390 renders as "06:30".
     */
    private static String formatOffset(int offset) {
        return String.format(Locale.US, "%02d:%02d", offset / 60, offset % 60);
    }

    @Override
    public final String toString() {
        return String.format(Locale.US,
                "Dock {id=%s, sunriseEnabled=%s, sunriseStartOffset=%s, sunriseEndOffset=%s}",
                dockId,
                sunriseEnabled,
                formatOffset(sunriseStartOffset),
                formatOffset(sunriseEndOffset));
    }
}
