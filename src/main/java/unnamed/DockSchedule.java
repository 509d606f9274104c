/*
 * Holds one dock's sunrise window as start and end offsets in minutes after midnight. It tests
 * whether a given time falls inside that window and prints the offsets as HH:MM for logging.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

final class DockSchedule {
    private final String dockId;
    private final boolean sunriseEnabled;
    private final int sunriseStartOffset;
    private final int sunriseEndOffset;

    public DockSchedule(String dockId, boolean sunriseEnabled, int sunriseStartOffset,
            int sunriseEndOffset) {
        this.dockId = dockId;
        this.sunriseEnabled = sunriseEnabled;
        this.sunriseStartOffset = sunriseStartOffset;
        this.sunriseEndOffset = sunriseEndOffset;
    }


    /**
     * Splits minutes after midnight into hours and minutes, so 125 prints as 02:05.
     */
    private static String formatMinutes(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    final boolean isActiveAt(Calendar now) {
        if (sunriseEnabled) {
            // Seconds are dropped, so 07:30:59 counts as minute 450. With start 1320 and end 360,
            // 00:30 (minute 30) is active through the wrap branch. Equal offsets make every minute
            // active.
            int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);

            // A start that is not before the end means the window wraps past midnight.
            return sunriseStartOffset < sunriseEndOffset
                    ? sunriseStartOffset <= minutes && minutes < sunriseEndOffset
                    : sunriseStartOffset <= minutes || minutes < sunriseEndOffset;
        }

        // A disabled sunrise is never active, whatever the offsets.
        return false;
    }

    @Override
    public final String toString() {
        return String.format(Locale.US, "Dock {id=%s, sunriseEnabled=%s, sunriseStartOffset=%s, sunriseEndOffset=%s}",
                this.dockId, this.sunriseEnabled, formatMinutes(this.sunriseStartOffset), formatMinutes(this.sunriseEndOffset)
        );
    }
}
