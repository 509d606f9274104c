/*
 * Static access layer over the alarm SQLite database and the charging dock's content provider.
 * getDatabase lazily opens one helper and one writable connection and caches both in static
 * fields. getTransactionDatabase begins a transaction on that connection if none is open, and
 * every insert and update goes through it. endTransaction commits and clears the cached
 * connection, and assertNoOpenDatabase checks that this happened. The dock methods read the
 * wireless charging state, the dock receiver's enabled setting and the provider row, and return
 * null on any failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.BatteryManager;

public final class AlarmDatabase {

    /**
     * Content URI for the dock provider's connected-dock data; stopDock calls a provider method on
     * the same URI.
     */
    static final Uri DOCK_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("com.google.android.apps.dreamliner.provider")
            .appendPath("connected")
            .build();
    /**
     * Column order matters, because getConnectedDock reads these columns by index 0 to 5.
     */
    static final String[] DOCK_COLUMNS = {
            "dockId",
            "dockName",
            "sunrise",
            "showingInForeground",
            "sunriseBeginTime",
            "sunriseEndTime"
    };
    public static SQLiteOpenHelper helper;
    /**
     * Set by getDatabase and cleared only by endTransaction; while it is non-null, all callers
     * share this connection and its open transaction.
     */
    public static SQLiteDatabase database;

    static Alarm insertAlarm(Context context, Alarm alarm) {
        final SQLiteDatabase database = getTransactionDatabase(context);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value becomes the
        // id of the returned copy.
        final long id = database.insert("alarm_templates",
                null, TimeValueType.toContentValues(alarm));
        return new Alarm(id,
                alarm.externalUuid,
                alarm.enabled,
                alarm.hour,
                alarm.minute,
                alarm.daysOfWeek,
                alarm.vibrate,
                alarm.getRingtone(),
                alarm.label,
                alarm.workflowName,
                alarm.workflowData,
                alarm.wakeup, alarm.deleteAfterUse, alarm.instances);
    }

    static AlarmInstance insertInstance(Context context, AlarmInstance instance) {
        final SQLiteDatabase database = getTransactionDatabase(context);
        final long id = database.insert("alarm_instances",
                null,
                TimeValueType.toContentValues(instance));
        return new AlarmInstance(instance.alarmId, id, instance.state, instance.year,
                instance.month, instance.day, instance.hourOfDay,
                instance.minuteOfHour, instance.vibrate, instance.getRingtone(),
                instance.label, instance.wakeup);
    }

    /**
     * @return a database connection, having potentially begun a transaction.  The caller must make
     * sure this is eventually ended.
     */
    public static SQLiteDatabase getTransactionDatabase(Context context) {
        // Joins a transaction already open on the cached connection rather than starting a new
        // one, so all writes commit together at endTransaction.
        final SQLiteDatabase database = getDatabase(context);
        if (!database.inTransaction()) {
            database.beginTransaction();
        }
        return database;
    }

    /**
     * Ends an open transaction.
     */
    static void endTransaction() {
        if (database != null) {
            if (database.inTransaction()) {
                // The transaction is marked successful before it ends, so ending always commits.
                // Clearing the field makes the next getDatabase fetch a connection from the helper
                // again.
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        }
        database = null;
    }

    static void assertNoOpenDatabase() {
        if (database != null) {
            throw new IllegalStateException("Unexpected open database connection");
        }
    }

    /**
     * Returns defaultUri when the column is SQL NULL; otherwise parses the stored string and
     * passes it through RingtoneType according to its type.
     */
    public static Uri getUriColumn(Cursor cursor, int index, Uri defaultUri) {
        if (cursor.isNull(index)) {
            return defaultUri;
        }
        Uri uri = Uri.parse(cursor.getString(index));
        return RingtoneType.fromUri(uri).resolve(uri);
    }

    static DockConfig getConnectedDock(Context context, boolean dockActivated) {
        // Registering a null receiver just returns the current sticky battery broadcast, or null
        // if there is none.
        final Intent battery
                = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (!isWirelessCharging(battery)) {
            Logger2.info("No dock connected; wireless power not connected");
            return null;
        }

        // Unless the dock is known to be active, require its ClockReceiver to be enabled.
        if (!dockActivated) {
            final ComponentName name =
                    ComponentName.unflattenFromString(
                            "com.google.android.apps.dreamliner/.ClockReceiver");
            final PackageManager packageManager = context.getPackageManager();
            try {
                if (packageManager.getComponentEnabledSetting(name) !=
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    Logger2.info("No dock connected; ClockReceiver not enabled");
                    return null;
                }
            } catch (Throwable e) {
                Logger2.error("Error querying for dock UI state", e);
                return null;
            }
        }

        final ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(DOCK_URI, DOCK_COLUMNS, null, null, null)) {
            if (cursor == null) {
                return null;
            }

            // Only the first row is used; its name column is read but not kept.
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                final String id = cursor.getString(0);
                cursor.getString(1);
                final int showingSunrise = cursor.getInt(2);
                final int showingInForeground = cursor.getInt(3);
                // Sunrise counts as showing only when the dock flag is set and the dock is in the
                // foreground or already known to be active. For example, sunrise=1 and
                // foreground=0 with dockActivated false gives false.
                final boolean isShowingSunrise =
                        showingSunrise > 0 && (showingInForeground > 0 || dockActivated);
                final int beginHour = cursor.getInt(4);
                final int endHour = cursor.getInt(5);
                final DockConfig config =
                        new DockConfig(id, isShowingSunrise, beginHour, endHour);
                return config;
            }
        } catch (Throwable e) {
            // Any failure during the query is logged and ends in null, the same as a missing row.
            Logger2.error("Error querying for connected dock", e);
        }

        return null;
    }

    static boolean isWirelessCharging(Intent batteryInfo) {
        // A null intent counts as code 0. The plugged value is a bit mask, so wireless charging is
        // detected even when it is combined with other sources.
        final int code = batteryInfo == null
                ? 0 : batteryInfo.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        return (code & BatteryManager.BATTERY_PLUGGED_WIRELESS)
                == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }

    static AlarmInstance insertInstanceForAlarm(
            Context context,
            long newAlarmId,
            AlarmInstance instance) {

        // Copy the instance under the new alarm's ID and insert it.
        final AlarmInstance instanceWithFinalAlarmId =
                new AlarmInstance(newAlarmId,
                        -1L,
                        instance.state, instance.year, instance.month, instance.day,
                        instance.hourOfDay, instance.minuteOfHour,
                        instance.vibrate, instance.getRingtone(), instance.label, instance.wakeup);
        return insertInstance(context, instanceWithFinalAlarmId);
    }

    static void stopDock(Context context) {
        final ContentResolver resolver = context.getContentResolver();
        // Failures from the provider call are logged and not rethrown.
        try {
            resolver.call(DOCK_URI, "stopMainActivity", null, null);
        } catch (Throwable e) {
            Logger2.error("Dock refuses to die", e);
        }
    }

    static void updateInstance(Context context, AlarmInstance instance) {
        final SQLiteDatabase database = getTransactionDatabase(context);
        final ContentValues cv = TimeValueType.toContentValues(instance);
        // Matches the row by _id. An update that matches no row passes without error; only more
        // than one match throws.
        final int updateCount = database.update(
                "alarm_instances",
                cv, "_id = ?",
                new String[]{String.valueOf(instance.id)});
        // At most one row should match the instance ID.
        if (updateCount > 1) {
            throw new IllegalStateException("Unexpected count: " + updateCount);
        }
    }

    public static SQLiteDatabase getDatabase(Context context) {
        if (helper == null) {
            // This runs only when the helper is first created. On devices with direct boot, the
            // database file is moved into device protected storage, and the helper uses that
            // storage even if the move fails.
            if (Utils.isNOrLater()) {
                final Context deviceProtectedStorageContext =
                        context.createDeviceProtectedStorageContext();
                // The DB is being migrated to device protected storage.
                if (!deviceProtectedStorageContext.moveDatabaseFrom(
                        context, "alarms.db")) {
                    Logger2.warn(
                            "Failed to move %s into device protected storage",
                            "alarms.db");
                }
                context = deviceProtectedStorageContext;
            }
            helper = AlarmDao.sharedHelper(context);
        }
        // Reopens the connection from the cached helper after endTransaction has cleared it.
        if (database == null) {
            database = helper.getWritableDatabase();
        }
        return database;
    }
}
