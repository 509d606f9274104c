/*
 * Holds mutable alarm settings while an alarm is being set up, with checked setters for the label,
 * time and repeat days. setTime rejects hours outside 0–23 and minutes outside 0–59 with
 * IllegalArgumentException, and then leaves both fields unchanged. setLabel and setDaysOfWeek
 * reject null. The public fields are assigned directly and skip any check.
 */
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class AlarmBuilder {

    int hour;
    int minute;

    /**
     * Defaults to Weekdays.NONE and an empty label, so a builder that was never set up holds
     * neither as null.
     */
    Weekdays daysOfWeek = Weekdays.NONE;

    String label = "";

    public Uri ringtone;

    public boolean vibrate;

    public String workflowName;
    public String workflowData;

    public boolean enabled;

    public boolean deleteAfterUse;

    public UUID externalUuid;

    public final void setLabel(String message) {
        if (message == null) {
            throw new IllegalArgumentException("message cannot be null");
        }
        label = message;
    }

    public final void setTime(int newHour, int newMinute) {
        if (newHour < 0 || newHour > 23) {
            throw new IllegalArgumentException("Invalid hour: " + newHour);
        }
        if (newMinute < 0 || newMinute > 59) {
            throw new IllegalArgumentException("Invalid minute: " + newMinute);
        }

        hour = newHour;
        minute = newMinute;
    }

    public final void setDaysOfWeek(Weekdays weekdays) {
        if (weekdays == null) {
            throw new IllegalArgumentException("weekdays cannot be null");
        }

        daysOfWeek = weekdays;
    }

}
