package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Makes an {@link AlarmData} from an alarm's intent extras (the ones AlarmManagerService's intents
 * carry: a new alarm, without them, vibrates, is on and rings the default alarm sound) or from
 * another alarm's values.
 */
public final class AlarmDataBuilder {
    public int hour;
    public int minute;
    public String label;
    public int days;
    public boolean vibrate;
    public Uri ringtone;
    public boolean enabled;
    public Uri uri;
    public boolean changed;

    public AlarmDataBuilder(Intent intent) {
        hour = intent.getIntExtra("alarm_hour", 0);
        minute = intent.getIntExtra("alarm_minute", 0);
        label = intent.getStringExtra("alarm_label");
        days = intent.getIntExtra("days_of_week", 0);
        vibrate = intent.getBooleanExtra("alarm_vibrate", true);
        ringtone = intent.hasExtra("alarm_ringtone") ? intent.getParcelableExtra("alarm_ringtone", Uri.class)
                : Settings.System.DEFAULT_ALARM_ALERT_URI;
        enabled = intent.getBooleanExtra("alarm_enabled", true);
        uri = intent.getParcelableExtra("alarm_uri", Uri.class);
    }

    public AlarmDataBuilder(AlarmData alarm) {
        hour = alarm.hour;
        minute = alarm.minute;
        label = alarm.label;
        days = alarm.days.bits;
        vibrate = alarm.vibrate;
        ringtone = alarm.ringtone;
        enabled = alarm.enabled;
        uri = alarm.uri;
        changed = alarm.changed;
    }

    public AlarmDataBuilder setDays(int bits) {
        days = bits & 0x7f;
        return this;
    }

    /** An alarm without a uri gets the one of its time and days. */
    public AlarmData build() {
        if (uri == null) uri = AlarmUris.buildAlarmItemUri(hour, minute, days & 0x7f);
        return new AlarmData(this);
    }
}
