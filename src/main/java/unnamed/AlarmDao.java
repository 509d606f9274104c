/*
 * Keeps one process-wide SQLite connection to alarms.db, runs each write inside a transaction
 * started on first use, and answers two questions about a dock. getDatabase creates the helper in
 * device-protected storage and caches the connection. openTransaction begins a transaction only
 * when none is open, and insertTemplate, insertInstance, updateInstance and deleteInstance all
 * write through it. Nothing here commits until closeDatabase marks the transaction successful,
 * ends it and drops the cached connection. getConnectedDock reads the battery broadcast and the
 * dock provider's connected row to build a DockSchedule.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.UUID;

public final class AlarmDao
{
  /**
   * Shared static state. getDatabase and sharedHelper set the helper, getDatabase sets the
   * connection, closeDatabase clears only the connection, and assertNoOpenDatabase checks it.
   */
  public static SQLiteOpenHelper databaseHelper;
  public static SQLiteDatabase database;
  private static final Logger2 logger = Logger2.create("com/android/deskclock/data/AlarmDAO");
  /**
   * stopDockUi calls this content URI and getConnectedDock queries it.
   */
  static final Uri CONNECTED_DOCK_URI = new Uri.Builder().scheme("content").authority("com.google.android.apps.dreamliner.provider").appendPath("connected").build();
  /**
   * getConnectedDock reads these columns by index 0 to 5, so their order must stay as listed.
   */
  static final String[] CONNECTED_DOCK_COLUMNS = { "dockId", "dockName", "sunrise", "showingInForeground", "sunriseBeginTime", "sunriseEndTime" };

  /**
   * Commits any open transaction instead of rolling it back, and forgets the connection without
   * calling close(); the next getDatabase asks the helper for its writable database again.
   */
  static synchronized void closeDatabase()
  {
    SQLiteDatabase localSQLiteDatabase = database;
    if ((localSQLiteDatabase != null) && (localSQLiteDatabase.inTransaction()))
    {
      database.setTransactionSuccessful();
      database.endTransaction();
    }
    database = null;
  }

  static boolean isPlugged(Intent paramIntent)
  {
    int i;
    if (paramIntent == null) {
      i = 0;
    } else {
      i = paramIntent.getIntExtra("plugged", 0);
    }
    // Values 1, 2 and 4 are BatteryManager's AC, USB and wireless plug types. A null intent, 0 or
    // any other value gives false.
    return (i == 1) || (i == 2) || (i == 4);
  }

  /**
   * Asks the dock provider to stop its main activity; any Throwable from the call is logged and
   * swallowed.
   */
  static void stopDockUi(Context paramContext) {
    ContentResolver contentResolver = paramContext.getContentResolver();
    try {
      contentResolver.call(CONNECTED_DOCK_URI, "stopMainActivity", null, null);
    } catch (Throwable e) {
      LogHelper.logWithCause(logger.atWarning(), "Dock refuses to die", "com/android/deskclock/data/AlarmDAO", "stopDockUi", '\u01e8', "AlarmDAO.java", e);
    }
  }

  /**
   * Throws while a connection is cached, which is between getDatabase and closeDatabase.
   */
  static void assertNoOpenDatabase() {
    if (database != null) {
      throw new IllegalStateException("Unexpected open database connection");
    }
  }

  /**
   * Returns null unless a charger is attached. With the flag false, it also needs the dock's
   * receiver component explicitly enabled (state 1), so the default state 0 returns null too. The
   * flag also lets sunrise count as enabled while the dock isn't in the foreground. A query error,
   * a null cursor or an empty result all give null.
   */
  static DockSchedule getConnectedDock(Context paramContext, boolean paramBoolean)
  {
    // A null receiver returns the current sticky battery intent without registering anything.
    if (!isPlugged(ContextCompat.registerReceiver(paramContext, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), 4))) {
      return null;
    }
    if (!paramBoolean)
    {
      ComponentName componentName = ComponentName.createRelative("com.google.android.apps.dreamliner", ".ClockReceiver");
      PackageManager localPackageManager = paramContext.getPackageManager();
      int i;
      try
      {
        i = localPackageManager.getComponentEnabledSetting(componentName);
      } catch (Throwable e) {
        LogHelper.logWithCause(logger.atWarning(), "Error querying for dock UI state", "com/android/deskclock/data/AlarmDAO", "getConnectedDock", '\u01c9', "AlarmDAO.java", e);
        return null;
      }
      if (i != 1) {
        return null;
      }
    }
    ContentResolver contentResolver = paramContext.getContentResolver();
    try (Cursor cursor = contentResolver.query(CONNECTED_DOCK_URI, CONNECTED_DOCK_COLUMNS, null, null, null))
    {
      if ((cursor != null) && (cursor.moveToFirst()) && (!cursor.isAfterLast()))
      {
        String dockId = cursor.getString(0);
        cursor.getString(1);
        int sunrise = cursor.getInt(2);
        int showingInForeground = cursor.getInt(3);
        // Example: sunrise 1 with showingInForeground 0 gives false unless the flag is true;
        // sunrise 0 always gives false.
        boolean sunriseEnabled = (sunrise > 0) && ((showingInForeground > 0) || (paramBoolean));
        int sunriseBeginTime = cursor.getInt(4);
        int sunriseEndTime = cursor.getInt(5);
        return new DockSchedule(dockId, sunriseEnabled, sunriseBeginTime, sunriseEndTime);
      }
    } catch (Throwable e)
    {
      LogHelper.logWithCause(logger.atWarning(), "Error querying for connected dock", "com/android/deskclock/data/AlarmDAO", "getConnectedDock", '\u01dc', "AlarmDAO.java", e);
    }
    return null;
  }

  static void updateInstance(Context paramContext, AlarmInstance2 paramAlarmInstance)
  {
    // Matches on the instance id inside the open transaction. Zero rows updated passes silently,
    // and more than one throws.
    int i = openTransaction(paramContext).update("alarm_instances", TimeValueType.instanceValues(paramAlarmInstance), "_id = ?", new String[] { String.valueOf(paramAlarmInstance.instanceId) });
    if (i > 1) {
      throw new IllegalStateException("Unexpected count: " + i);
    }
  }

  /**
   * With alarm sync on, the alarm must carry an external UUID. Returns a copy whose alarmId is the
   * new row id, ignoring the input's own; SQLiteDatabase.insert returns -1 on failure, which then
   * becomes the id.
   */
  static Alarm2 insertTemplate(Context paramContext, Alarm2 paramAlarm) {
    if (ServiceLocator.get(paramContext, AlarmSettings.class).getSettings().isAlarmSyncEnabled()) {
      Checks.checkNotNull(paramAlarm.externalUuid, "externalUUID cannot be null");
    }
    long l = openTransaction(paramContext).insert("alarm_templates", null, TimeValueType.alarmValues(paramAlarm));
    UUID localUUID = paramAlarm.externalUuid;
    boolean bool = paramAlarm.enabled;
    int i = paramAlarm.hour;
    int j = paramAlarm.minute;
    AlarmDays localAlarmDays = paramAlarm.daysOfWeek;
    AlarmDateRange localAlarmDateRange = paramAlarm.blackout;
    boolean vibrate = paramAlarm.vibrate;
    return new Alarm2(l, localUUID, bool, i, j, localAlarmDays, localAlarmDateRange, vibrate, paramAlarm.getRingtoneUri(),
        paramAlarm.label, paramAlarm.workflowTitle, paramAlarm.workflow, paramAlarm.wakeup, paramAlarm.deleteAfterUse,
        paramAlarm.weatherBrief, paramAlarm.createdTime, paramAlarm.lastUpdatedTime, paramAlarm.createdByDevice,
        (String) paramAlarm.getCreatedByNode().orElse(null), (String) paramAlarm.getLastUpdatedByNode().orElse(null),
        paramAlarm.instances);
  }

  /**
   * Returns a copy of the instance whose instanceId is the new row id, or -1 if the insert failed;
   * every other field comes from the argument.
   */
  static AlarmInstance2 insertInstance(Context paramContext, AlarmInstance2 paramAlarmInstance) {
    long l = openTransaction(paramContext).insert("alarm_instances", null, TimeValueType.instanceValues(paramAlarmInstance));
    Object instanceLogger = AlarmInstance2.LOGGER;
    Uri localUri = paramAlarmInstance.getRingtoneUri();
    MissedReason localMissedReason = (MissedReason)paramAlarmInstance.getMissedReasonOptional().orElse(null);
    AlarmState3 localAlarmState3 = paramAlarmInstance.state;
    int i = paramAlarmInstance.year;
    int j = paramAlarmInstance.month;
    int k = paramAlarmInstance.day;
    int m = paramAlarmInstance.hour;
    int n = paramAlarmInstance.minute;
    String str = paramAlarmInstance.label;
    long l1 = paramAlarmInstance.alarmId;
    boolean bool1 = paramAlarmInstance.vibrate;
    boolean bool2 = paramAlarmInstance.wakeup;
    return new AlarmInstance2(l1, l, localAlarmState3, i, j, k, m, n, bool1, localUri, str, bool2, localMissedReason);
  }

  static void deleteInstance(Context paramContext, AlarmInstance2 paramAlarmInstance) {
    // Like updateInstance, this accepts zero rows deleted and throws on more than one.
    int i = openTransaction(paramContext).delete("alarm_instances", "_id = ?", new String[] { String.valueOf(paramAlarmInstance.instanceId) });
    if (i > 1) {
      throw new IllegalStateException("Unexpected count: " + i);
    }
  }

  /**
   * Repeated calls share one transaction; only closeDatabase marks it successful and ends it.
   */
  public static SQLiteDatabase openTransaction(Context paramContext) {
    SQLiteDatabase localSQLiteDatabase = getDatabase(paramContext);
    if (!localSQLiteDatabase.inTransaction()) {
      localSQLiteDatabase.beginTransaction();
    }
    return localSQLiteDatabase;
  }

  /**
   * The one helper of alarms.db, shared with the older AlarmDatabase: two helpers on one file would
   * each create its tables on first use.
   */
  static synchronized SQLiteOpenHelper sharedHelper(Context context) {
    // This method and getDatabase both synchronize on AlarmDao.class and check databaseHelper, so
    // only the first caller creates the helper.
    if (databaseHelper == null) {
      // Makes the helper (as getDatabase does) without opening a connection: this DAO's connection
      // is checked by other threads, which must not see one come and go here.
      Context storageContext = context.createDeviceProtectedStorageContext();
      // Unlike getDatabase, this ignores a failed move without logging it.
      storageContext.moveDatabaseFrom(context, "alarms.db");
      databaseHelper = new TimeValueType(storageContext);
    }
    return databaseHelper;
  }

  public static synchronized SQLiteDatabase getDatabase(Context paramContext)
  {
    if (databaseHelper == null) {
      Context storageContext = paramContext.createDeviceProtectedStorageContext();
      // The move runs only on the call that creates the helper. A false result is logged, and the
      // helper still opens in device-protected storage.
      if (!storageContext.moveDatabaseFrom(paramContext, "alarms.db")) {
        logger.atWarning().withInjectedLogSite("com/android/deskclock/data/AlarmDAO", "getDatabase", 400, "AlarmDAO.java")
            .log("Failed to move %s into device protected storage", "alarms.db");
      }
      databaseHelper = new TimeValueType(storageContext);
    }
    Object localObject = database;
    // The connection is cached until closeDatabase, so every caller in between gets the same
    // SQLiteDatabase and the same transaction.
    if (localObject == null) {
      localObject = databaseHelper.getWritableDatabase();
      database = (SQLiteDatabase)localObject;
    }
    return (SQLiteDatabase)localObject;
  }

  public static Uri readUri(Cursor c, Uri fallback) {
    // A SQL NULL in column 9 returns the fallback. Otherwise the string is parsed and passed
    // through the RingtoneType chosen for that Uri.
    if (c.isNull(9)) return fallback;
    Uri parsed = Uri.parse(c.getString(9));
    return RingtoneType.fromUri(parsed).resolve(parsed);
  }
}
