package unnamed;

import android.net.Uri;

import java.util.Calendar;

/**
 * The uris of the watch's alarm items, as data items on the watch's own node: an alarm at
 * /cw_alarm/HH_MM_days, its instance at /cw_instance/HH_MM_days (the missed instance at
 * .../HH_MM_days_missed); and the time an alarm fires next.
 */
public final class AlarmUris {
    public static final String ALARM_PREFIX = "/cw_alarm/";
    public static final String INSTANCE_PREFIX = "/cw_instance/";
    /** The watch's own node, for which the data layer's uris carry the node id. */
    static final String LOCAL_NODE = "local";

    private AlarmUris() {}

    static Uri itemUri(String path) {
        return new Uri.Builder().scheme("wear").authority(LOCAL_NODE).path(path).build();
    }

    public static Uri buildAlarmItemUri(int hour, int minute, int daysBitmask) {
        return itemUri(ALARM_PREFIX + String.format(java.util.Locale.US, "%02d_%02d_%d", hour, minute, daysBitmask));
    }

    /** The alarm screens' name for {@link #buildAlarmItemUri}. */
    public static Uri buildUri(int hour, int minute, int daysBitmask) {
        return buildAlarmItemUri(hour, minute, daysBitmask);
    }

    /** The time of day as the watch shows it (12 or 24 hours). */
    public static String formatTime(android.content.Context context, int hour, int minute) {
        return Alarm.formatTime(context, hour, minute);
    }

    /** The instance uri of an alarm (the missed one when missed is set). */
    public static Uri instanceUri(Uri alarmUri, boolean missed) {
        String name = alarmUri.getLastPathSegment();
        return itemUri(INSTANCE_PREFIX + name + (missed ? "_missed" : ""));
    }

    /**
     * The next time at hour:minute:00 after now on one of the repeating days (any day for a
     * one-time alarm).
     */
    public static Calendar computeNextAlarmTime(int hour, int minute, RepeatingDays days) {
        return computeNextAlarmTime(Calendar.getInstance(), hour, minute, days);
    }

    static Calendar computeNextAlarmTime(Calendar now, int hour, int minute, RepeatingDays days) {
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now)) next.add(Calendar.DAY_OF_YEAR, 1);
        int add = days.daysToNextSetDay(next.get(Calendar.DAY_OF_WEEK));
        if (add > 0) next.add(Calendar.DAY_OF_YEAR, add);
        return next;
    }
}
