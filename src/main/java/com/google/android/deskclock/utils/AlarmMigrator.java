/*
 * Copies alarms once from an external alarm content provider into this app by starting a
 * create-alarm service intent for each stored alarm. A boolean in the default shared preferences
 * records that the migration has run. If the provider reports an unexpected MIME type, nothing is
 * copied and the flag is set anyway. After a successful copy, the provider's rows are deleted and
 * then the flag is set. If an exception is thrown before the flag is written, the next call tries
 * again.
 */
package com.google.android.deskclock.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.deskclock.Alarm;
import com.google.android.deskclock.AlarmManagerService;
import com.google.android.gms.wearable.DataMap;

public class AlarmMigrator {
    private static final Uri ALARMS_URI = Uri.parse("content://com.google.android.clockwork.home.alarmstore/");
    private static final String MIGRATION_KEY = "pref_alarm_migration_done";

    public static void migrateExistingAlarmsIfNeeded(Context context) {

        if (isMigrationDone(context)) return;

        ContentResolver resolver = context.getContentResolver();
        String alarmType = resolver.getType(ALARMS_URI);

        // A missing provider gives a null type, which also takes this skip path.
        if(!"vnd.android.cursor.dir/alarms_upgrade_store".equals(alarmType)){
            LogUtil.i("CwAlarm", "Skip alarm migration, alarmType: %s", alarmType);
            markMigrationDone(context);
            return;
        }

        // Try-with-resources closes the cursor. A null cursor skips the loop, but the code still
        // deletes the rows and sets the flag.
        try (Cursor cursor = resolver.query(ALARMS_URI, null, null, null, null)) {
            LogUtil.i("CwAlarm", "Alarms to migrate: %s",
                    cursor == null ? "null" : cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column 0 becomes the scheme-specific part of a content URI, and column 1
                    // holds a serialized DataMap.
                    Uri alarmUri = Uri.fromParts("content", cursor.getString(0), "");
                    Alarm alarm = Alarm.fromDataMap(DataMap.fromByteArray(cursor.getBlob(1)), alarmUri);

                    // Only the hour, minute, label and repeat-day bitset are carried over.
                    Intent intent = AlarmManagerService.createCreateAlarmIntent(context, alarm.hour, alarm.minute,
                            alarm.label, alarm.repeatingDays.getBitSet());

                    context.startService(intent);

                    LogUtil.i("CwAlarm", "Migrated alarm %d:%d repeat %d label %s", alarm.hour, alarm.minute,
                            alarm.repeatingDays.getBitSet(), alarm.label);
                }
            }
        }

        // Deleting comes after every intent has been started, so a failure earlier leaves the
        // source rows in place for the next attempt.
        resolver.delete(ALARMS_URI, null, null);
        LogUtil.d("CwAlarm", "Delete entries from Home alarm store");

        markMigrationDone(context);
    }

    private static boolean isMigrationDone(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MIGRATION_KEY, false);
    }

    private static void markMigrationDone(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(MIGRATION_KEY, true);
        // apply writes asynchronously, so a process that dies at once could lose the flag.
        editor.apply();
    }
}
