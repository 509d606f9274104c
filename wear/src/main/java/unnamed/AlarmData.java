/*
 * An immutable snapshot of an AlarmDataBuilder's fields; AlarmDataBuilder(AlarmData) copies them
 * back out, so an edit goes from data to builder and back to new data.
 */
package unnamed;

import android.net.Uri;

/** The values of an alarm the alarm screens edit (made by {@link AlarmDataBuilder}). */
public final class AlarmData {
    public final int hour;
    public final int minute;
    public final String label;
    public final AlarmDays days;
    public final boolean vibrate;
    public final Uri ringtone;
    public final boolean enabled;
    public final Uri uri;
    public final boolean changed;

    AlarmData(AlarmDataBuilder builder) {
        hour = builder.hour;
        minute = builder.minute;
        label = builder.label;
        // AlarmDays keeps only the low seven bits, so a builder value of 0xff is stored as 0x7f.
        days = new AlarmDays(builder.days);
        vibrate = builder.vibrate;
        ringtone = builder.ringtone;
        enabled = builder.enabled;
        uri = builder.uri;
        changed = builder.changed;
    }
}
