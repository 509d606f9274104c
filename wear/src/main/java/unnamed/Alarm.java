/*
 * An immutable value of an alarm's stored fields, built by AlarmEditor, with a static helper that
 * formats an hour and minute for display and a toString for log lines.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;

import java.util.Calendar;

/** One of the watch's alarms, as read from its /cw_alarm/ item by {@link AlarmEditor}. */
public final class Alarm {
    public final long id;
    public final Uri uri;
    public final int hour;
    public final int minute;
    public final RepeatingDays days;
    public final String label;
    public final boolean vibrate;
    public final Uri ringtone;
    public final boolean enabled;

    Alarm(long id, Uri uri, int hour, int minute, RepeatingDays days, String label, boolean vibrate,
            Uri ringtone, boolean enabled) {
        this.id = id;
        this.uri = uri;
        this.hour = hour;
        this.minute = minute;
        this.days = days;
        this.label = label;
        this.vibrate = vibrate;
        this.ringtone = ringtone;
        this.enabled = enabled;
    }

    /** hour:minute in the user's 12- or 24-hour format. */
    public static String formatTime(Context context, int hour, int minute) {
        // The Calendar starts at the current date and time; only the hour and minute are replaced,
        // and the time format shows just those, so the leftover date does not reach the text: hour
        // 14, minute 5 gives "14:05" in a 24-hour setting.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return DateFormat.getTimeFormat(context).format(c.getTime());
    }

    @Override
    public String toString() {
        // The minute is not padded here, so 7:05 is logged as "7:5".
        return "Alarm{" + id + " " + hour + ":" + minute + " days=" + days + " enabled=" + enabled + "}";
    }
}
