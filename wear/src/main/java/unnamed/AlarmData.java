package unnamed;

import android.net.Uri;

/**
 * An alarm as the alarm screens pass it between them (the extras alarm_hour, alarm_minute,
 * alarm_label, days_of_week, alarm_vibrate, alarm_ringtone, alarm_enabled, alarm_uri); changed
 * tells that the screens changed it since it was loaded. Built by {@link AlarmDataBuilder}.
 */
public final class AlarmData {
    public final Uri uri;
    public final int hour;
    public final int minute;
    public final String label;
    public final DaysOfWeek days;
    public final boolean vibrate;
    public final Uri ringtone;
    public final boolean enabled;
    public final boolean changed;

    AlarmData(AlarmDataBuilder b) {
        this.uri = b.uri;
        this.hour = b.hour;
        this.minute = b.minute;
        this.label = b.label;
        this.days = b.days;
        this.vibrate = b.vibrate;
        this.ringtone = b.ringtone;
        this.enabled = b.enabled;
        this.changed = b.changed;
    }

    @Override
    public String toString() {
        return "AlarmData{" + uri + ", " + hour + ":" + minute + ", days=" + days.bits + ", enabled=" + enabled + "}";
    }
}
