package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.time.LocalDate;

/**
 * Opens alarms.db (AlarmDao keeps the one helper per process) and turns alarms and their
 * instances into table rows. alarm_templates holds one row per alarm, alarm_instances one row per
 * scheduled occurrence, which goes with its alarm when the alarm is deleted. Instance states are
 * stored as AlarmState3 ordinals, repeat days as AlarmDays bits, blackout ends as ISO dates, times
 * as epoch milliseconds and a missed reason under its name.
 */
public final class TimeValueType extends SQLiteOpenHelper {

    static final int VERSION = 1;

    public TimeValueType(Context context) {
        super(context, "alarms.db", null, VERSION);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarm_templates ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "external_uuid TEXT, "
                + "enabled INTEGER NOT NULL DEFAULT 0, "
                + "hour INTEGER NOT NULL, "
                + "minutes INTEGER NOT NULL, "
                + "daysofweek INTEGER NOT NULL DEFAULT 0, "
                + "blackout_start TEXT, "
                + "blackout_end TEXT, "
                + "vibrate INTEGER NOT NULL DEFAULT 0, "
                + "ringtone TEXT, "
                + "label TEXT, "
                + "workflow_label TEXT, "
                + "workflow_data TEXT, "
                + "wakeup INTEGER NOT NULL DEFAULT 0, "
                + "delete_after_use INTEGER NOT NULL DEFAULT 0, "
                + "weather_brief INTEGER NOT NULL DEFAULT 0, "
                + "created_time INTEGER NOT NULL DEFAULT 0, "
                + "last_updated_time INTEGER NOT NULL DEFAULT 0, "
                + "created_by_device TEXT, "
                + "created_by_node TEXT, "
                + "last_updated_by_node TEXT)");
        db.execSQL("CREATE TABLE alarm_instances ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "alarm_id INTEGER REFERENCES alarm_templates(_id) ON UPDATE CASCADE ON DELETE CASCADE, "
                + "alarm_state INTEGER NOT NULL, "
                + "year INTEGER NOT NULL, "
                + "month INTEGER NOT NULL, "
                + "day INTEGER NOT NULL, "
                + "hour INTEGER NOT NULL, "
                + "minutes INTEGER NOT NULL, "
                + "vibrate INTEGER NOT NULL DEFAULT 0, "
                + "ringtone TEXT, "
                + "label TEXT, "
                + "wakeup INTEGER NOT NULL DEFAULT 0, "
                + "missed_reason TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /** The alarm's row; the id is left out, so an insert gets a new one. */
    public static ContentValues alarmValues(Alarm2 alarm) {
        final ContentValues values = new ContentValues(20);
        values.put("external_uuid", alarm.externalUuid == null ? null : alarm.externalUuid.toString());
        values.put("enabled", alarm.enabled ? 1 : 0);
        values.put("hour", alarm.hour);
        values.put("minutes", alarm.minute);
        values.put("daysofweek", alarm.daysOfWeek.bits);
        values.put("blackout_start", dateText(alarm.blackout == null ? null : alarm.blackout.start));
        values.put("blackout_end", dateText(alarm.blackout == null ? null : alarm.blackout.end));
        values.put("vibrate", alarm.vibrate ? 1 : 0);
        values.put("ringtone", alarm.ringtone);
        values.put("label", alarm.label);
        values.put("workflow_label", alarm.workflowTitle);
        values.put("workflow_data", alarm.workflow);
        values.put("wakeup", alarm.wakeup ? 1 : 0);
        values.put("delete_after_use", alarm.deleteAfterUse ? 1 : 0);
        values.put("weather_brief", alarm.weatherBrief ? 1 : 0);
        values.put("created_time", alarm.createdTime == null ? 0L : alarm.createdTime.toEpochMilli());
        values.put("last_updated_time",
                alarm.lastUpdatedTime == null ? 0L : alarm.lastUpdatedTime.toEpochMilli());
        values.put("created_by_device", alarm.createdByDevice == null ? null : alarm.createdByDevice.name());
        values.put("created_by_node", alarm.createdByNode);
        values.put("last_updated_by_node", alarm.lastUpdatedByNode);
        return values;
    }

    /** The instance's row; the id is left out, so an insert gets a new one. */
    public static ContentValues instanceValues(AlarmInstance2 instance) {
        final ContentValues values = new ContentValues(12);
        values.put("alarm_id", instance.alarmId);
        values.put("alarm_state", instance.state.ordinal());
        values.put("year", instance.year);
        values.put("month", instance.month);
        values.put("day", instance.day);
        values.put("hour", instance.hour);
        values.put("minutes", instance.minute);
        values.put("vibrate", instance.vibrate ? 1 : 0);
        values.put("ringtone", instance.ringtoneUri);
        values.put("label", instance.label);
        values.put("wakeup", instance.wakeup ? 1 : 0);
        values.put("missed_reason",
                instance.missedReason == null ? (String) null : instance.missedReason.setting.name());
        return values;
    }

    /** The older alarm's row (the columns AlarmController reads back); the id is left out. */
    public static ContentValues toContentValues(Alarm alarm) {
        final ContentValues values = new ContentValues(12);
        values.put("external_uuid", alarm.externalUuid == null ? null : alarm.externalUuid.toString());
        values.put("enabled", alarm.enabled ? 1 : 0);
        values.put("hour", alarm.hour);
        values.put("minutes", alarm.minute);
        values.put("daysofweek", alarm.daysOfWeek.bits);
        values.put("vibrate", alarm.vibrate ? 1 : 0);
        values.put("ringtone", alarm.ringtone);
        values.put("label", alarm.label);
        values.put("workflow_label", alarm.workflowName);
        values.put("workflow_data", alarm.workflowData);
        values.put("wakeup", alarm.wakeup ? 1 : 0);
        values.put("delete_after_use", alarm.deleteAfterUse ? 1 : 0);
        return values;
    }

    /** The older instance's row, its state as an AlarmState ordinal; the id is left out. */
    public static ContentValues toContentValues(AlarmInstance instance) {
        final ContentValues values = new ContentValues(11);
        values.put("alarm_id", instance.alarmId);
        values.put("alarm_state", instance.state.ordinal());
        values.put("year", instance.year);
        values.put("month", instance.month);
        values.put("day", instance.day);
        values.put("hour", instance.hourOfDay);
        values.put("minutes", instance.minuteOfHour);
        values.put("vibrate", instance.vibrate ? 1 : 0);
        values.put("ringtone", instance.ringtone);
        values.put("label", instance.label);
        values.put("wakeup", instance.wakeup ? 1 : 0);
        return values;
    }

    private static String dateText(LocalDate date) {
        return date == null ? null : date.toString();
    }
}
