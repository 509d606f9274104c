// Stand-in for androidx.appsearch.builtintypes.Alarm, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.Arrays;
import java.util.List;

import unnamed.rv;

public class Alarm extends Thing {
    public final boolean enabled;
    public final int[] daysOfWeek;
    public final int hour;
    public final int minute;
    public final String blackoutPeriodStartDate;
    public final String blackoutPeriodEndDate;
    public final String ringtone;
    public final String ringtoneTitle;
    public final boolean shouldVibrate;
    public final AlarmInstance previousInstance;
    public final AlarmInstance nextInstance;
    public final int computingDevice;
    public final int snoozeDurationMinutes;

    /**
     * This constructor always sets the blackout start and end dates to null and the computing
     * device to 0. The library's Alarm takes each of these from its builder.
     */
    public Alarm(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            boolean enabled, int[] daysOfWeek, int hour, int minute, String label, String ringtoneTitle, String ringtoneUrl,
            boolean vibrate, AlarmInstance nextAlarmInstance, AlarmInstance lastAlarmInstance, int snoozeDurationMinutes) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
                label != null ? label : name, description, url, alternateNames);
        this.enabled = enabled;
        this.daysOfWeek = daysOfWeek;
        this.hour = hour;
        this.minute = minute;
        this.blackoutPeriodStartDate = null;
        this.blackoutPeriodEndDate = null;
        this.ringtone = ringtoneUrl;
        this.ringtoneTitle = ringtoneTitle;
        this.shouldVibrate = vibrate;
        this.previousInstance = lastAlarmInstance;
        this.nextInstance = nextAlarmInstance;
        this.computingDevice = 0;
        this.snoozeDurationMinutes = snoozeDurationMinutes;
    }

    public Alarm(rv builder) {
        super(builder);
        this.enabled = builder.a;
        this.daysOfWeek = builder.daysOfWeek;
        this.hour = builder.hour;
        this.minute = builder.minute;
        this.blackoutPeriodStartDate = builder.blackoutPeriodStartDate;
        this.blackoutPeriodEndDate = builder.blackoutPeriodEndDate;
        this.ringtone = builder.g;
        this.ringtoneTitle = null;
        this.shouldVibrate = builder.h;
        this.previousInstance = builder.i;
        this.nextInstance = builder.j;
        this.computingDevice = builder.k;
        this.snoozeDurationMinutes = 0;
    }

    @Override
    String properties() {
        return ", enabled=" + enabled + ", daysOfWeek=" + Arrays.toString(daysOfWeek) + ", hour=" + hour
                + ", minute=" + minute + ", ringtone=" + ringtone + ", vibrate=" + shouldVibrate
                + ", previousInstance=" + previousInstance + ", nextInstance=" + nextInstance;
    }
}
