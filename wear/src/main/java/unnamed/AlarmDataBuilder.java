package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds an {@link AlarmData} from a screen's launching intent (its alarm extras; an alarm without
 * a uri gets the one of its time and days) or from another alarm, to change some of its values.
 */
public final class AlarmDataBuilder {
    public Uri uri;
    public int hour;
    public int minute;
    public String label;
    public DaysOfWeek days = new DaysOfWeek(0);
    public boolean vibrate;
    public Uri ringtone;
    public boolean enabled;
    public boolean changed;

    public AlarmDataBuilder(Intent intent) {
        hour = intent.getIntExtra("alarm_hour", 0);
        minute = intent.getIntExtra("alarm_minute", 0);
        label = intent.getStringExtra("alarm_label");
        days = new DaysOfWeek(intent.getIntExtra("days_of_week", 0));
        // a new alarm is on and vibrates unless the intent says otherwise
        vibrate = intent.getBooleanExtra("alarm_vibrate", true);
        ringtone = intent.getParcelableExtra("alarm_ringtone");
        enabled = intent.getBooleanExtra("alarm_enabled", true);
        uri = intent.getParcelableExtra("alarm_uri");
    }

    public AlarmDataBuilder(AlarmData alarm) {
        uri = alarm.uri;
        hour = alarm.hour;
        minute = alarm.minute;
        label = alarm.label;
        days = alarm.days;
        vibrate = alarm.vibrate;
        ringtone = alarm.ringtone;
        enabled = alarm.enabled;
        changed = alarm.changed;
    }

    public AlarmDataBuilder setDays(int bits) {
        days = new DaysOfWeek(bits);
        return this;
    }

    public AlarmData build() {
        if (uri == null) uri = AlarmUris.buildUri(hour, minute, days.bits);
        return new AlarmData(this);
    }
}
