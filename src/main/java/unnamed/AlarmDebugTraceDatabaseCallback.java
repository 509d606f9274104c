/*
 * Room open delegate for the alarm debug trace database, which keeps two tables, alarm_debug_trace
 * and alarm_instance_debug_trace. createAllTables and dropAllTables build and remove them. onOpen
 * hands the connection to the database's invalidation tracker. onValidateSchema compares the live
 * tables with the column lists written out here. The CREATE statements and the expected column
 * maps describe the same schema, so a change to one without the other makes validation report a
 * mismatch.
 */
package unnamed;

import com.android.deskclock.alarms.debugtrace.data.AlarmDebugTraceDatabase_Impl;

import java.util.Objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class AlarmDebugTraceDatabaseCallback extends DatabaseOpenDelegate {

    /**
     * The generated database this delegate serves; only onOpen uses it.
     */
    final AlarmDebugTraceDatabase_Impl database;

    public AlarmDebugTraceDatabaseCallback(AlarmDebugTraceDatabase_Impl database) {
        // Schema version 1 and two schema hashes; the first is the same string that
        // createAllTables writes as identity_hash into room_master_table.
        super(1, "57bb990a9f90893cc1e9984a94f347b9", "40d54c470c0630ae14296dd72186d9ee");
        // A null database fails here at construction rather than later in onOpen.
        Objects.requireNonNull(database);
        this.database = database;
    }

    @Override
    public final void createAllTables(DatabaseConnection connection) {
        // The columns without NOT NULL (blackoutStart, blackoutEnd, workflowLabel, workflowData,
        // ringtone, createdByNode, lastUpdatedByNode) are exactly the ones onValidateSchema marks
        // with false.
        SqlStatements.exec(connection, "CREATE TABLE IF NOT EXISTS `alarm_debug_trace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp_ms` INTEGER NOT NULL, `elapsedRealtime_ms` INTEGER NOT NULL, `localizedTimestamp` TEXT NOT NULL, `alarmId` INTEGER NOT NULL, `alarmExternalUuid` TEXT NOT NULL, `action` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `daysOfWeek` TEXT NOT NULL, `blackoutStart` TEXT, `blackoutEnd` TEXT, `vibrate` INTEGER NOT NULL, `label` TEXT NOT NULL, `deleteAfterUse` INTEGER NOT NULL, `weatherBrief` INTEGER NOT NULL, `workflowLabel` TEXT, `workflowData` TEXT, `wakeup` INTEGER NOT NULL, `ringtone` TEXT, `createdTime_ms` INTEGER NOT NULL, `lastUpdatedTime_ms` INTEGER NOT NULL, `createdByDevice` TEXT NOT NULL, `createdByNode` TEXT, `lastUpdatedByNode` TEXT)");
        SqlStatements.exec(connection, "CREATE TABLE IF NOT EXISTS `alarm_instance_debug_trace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp_ms` INTEGER NOT NULL, `elapsedRealtime_ms` INTEGER NOT NULL, `localizedTimestamp` TEXT NOT NULL, `alarmId` INTEGER NOT NULL, `alarmExternalUuid` TEXT NOT NULL, `alarmInstanceId` INTEGER NOT NULL, `action` TEXT NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `state` TEXT NOT NULL, `vibrate` INTEGER NOT NULL, `wakeup` INTEGER NOT NULL, `label` TEXT NOT NULL, `ringtone` TEXT, `missedReason` TEXT, `missedReasonArgs` TEXT)");
        // room_master_table holds a single row with id 42; INSERT OR REPLACE overwrites it, so
        // running this again still leaves one row carrying the current hash.
        SqlStatements.exec(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SqlStatements.exec(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57bb990a9f90893cc1e9984a94f347b9')");
    }

    @Override
    public final void dropAllTables(DatabaseConnection connection) {
        // Only the two trace tables are dropped; room_master_table is not touched here.
        SqlStatements.exec(connection, "DROP TABLE IF EXISTS `alarm_debug_trace`");
        SqlStatements.exec(connection, "DROP TABLE IF EXISTS `alarm_instance_debug_trace`");
    }

    @Override
    public final void onOpen(DatabaseConnection connection) {
        // Passes the open connection to the database so its invalidation tracker is set up on it.
        database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(DatabaseConnection connection) {
        // Drops the sync triggers through FtsTriggers before any migration step runs against this
        // connection.
        FtsTriggers.dropSyncTriggers(connection);
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onPostMigrate() {
    }

    @Override
    public final ChainedFuture onValidateSchema(DatabaseConnection connection) {
        // Expected columns of alarm_debug_trace, sized for its 26 columns. Each TableColumn gives
        // the name, the SQL type and a not-null flag that is true exactly where the CREATE
        // statement says NOT NULL, then a value that is 1 only for id, the primary key.
        Map hashMap = new HashMap(26);
        hashMap.put("id", new TableColumn("id", "INTEGER", true, 1, null, 1));
        hashMap.put("timestamp_ms", new TableColumn("timestamp_ms", "INTEGER", true, 0, null, 1));
        hashMap.put("elapsedRealtime_ms", new TableColumn("elapsedRealtime_ms", "INTEGER", true, 0, null, 1));
        hashMap.put("localizedTimestamp", new TableColumn("localizedTimestamp", "TEXT", true, 0, null, 1));
        hashMap.put("alarmId", new TableColumn("alarmId", "INTEGER", true, 0, null, 1));
        hashMap.put("alarmExternalUuid", new TableColumn("alarmExternalUuid", "TEXT", true, 0, null, 1));
        hashMap.put("action", new TableColumn("action", "TEXT", true, 0, null, 1));
        hashMap.put("enabled", new TableColumn("enabled", "INTEGER", true, 0, null, 1));
        hashMap.put("hour", new TableColumn("hour", "INTEGER", true, 0, null, 1));
        hashMap.put("minute", new TableColumn("minute", "INTEGER", true, 0, null, 1));
        hashMap.put("daysOfWeek", new TableColumn("daysOfWeek", "TEXT", true, 0, null, 1));
        hashMap.put("blackoutStart", new TableColumn("blackoutStart", "TEXT", false, 0, null, 1));
        hashMap.put("blackoutEnd", new TableColumn("blackoutEnd", "TEXT", false, 0, null, 1));
        hashMap.put("vibrate", new TableColumn("vibrate", "INTEGER", true, 0, null, 1));
        hashMap.put("label", new TableColumn("label", "TEXT", true, 0, null, 1));
        hashMap.put("deleteAfterUse", new TableColumn("deleteAfterUse", "INTEGER", true, 0, null, 1));
        hashMap.put("weatherBrief", new TableColumn("weatherBrief", "INTEGER", true, 0, null, 1));
        hashMap.put("workflowLabel", new TableColumn("workflowLabel", "TEXT", false, 0, null, 1));
        hashMap.put("workflowData", new TableColumn("workflowData", "TEXT", false, 0, null, 1));
        hashMap.put("wakeup", new TableColumn("wakeup", "INTEGER", true, 0, null, 1));
        hashMap.put("ringtone", new TableColumn("ringtone", "TEXT", false, 0, null, 1));
        hashMap.put("createdTime_ms", new TableColumn("createdTime_ms", "INTEGER", true, 0, null, 1));
        hashMap.put("lastUpdatedTime_ms", new TableColumn("lastUpdatedTime_ms", "INTEGER", true, 0, null, 1));
        hashMap.put("createdByDevice", new TableColumn("createdByDevice", "TEXT", true, 0, null, 1));
        hashMap.put("createdByNode", new TableColumn("createdByNode", "TEXT", false, 0, null, 1));
        hashMap.put("lastUpdatedByNode", new TableColumn("lastUpdatedByNode", "TEXT", false, 0, null, 1));
        // Two empty sets complete the expected schema; the CREATE statement above declares nothing
        // beyond its columns and primary key.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableSchema expected = new TableSchema("alarm_debug_trace", hashMap, hashSet, hashSet2);
        TableSchema existing = TableSchemas.read(connection, "alarm_debug_trace");
        // On a mismatch, validation stops here and returns false, so the second table is never
        // checked.
        if (!TableSchemas.matches(expected, existing)) {
            // describeMismatch takes the existing schema first and then the expected one, and the
            // prefix names the table and its entity class.
            return new ChainedFuture(false, CommonUtils.describeMismatch(existing, expected, "alarm_debug_trace(com.android.deskclock.alarms.debugtrace.data.AlarmDebugTraceEntity).\n Expected:\n"));
        }
        // The same check for alarm_instance_debug_trace and its 20 columns; here ringtone,
        // missedReason and missedReasonArgs are the nullable ones.
        Map hashMap2 = new HashMap(20);
        hashMap2.put("id", new TableColumn("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("timestamp_ms", new TableColumn("timestamp_ms", "INTEGER", true, 0, null, 1));
        hashMap2.put("elapsedRealtime_ms", new TableColumn("elapsedRealtime_ms", "INTEGER", true, 0, null, 1));
        hashMap2.put("localizedTimestamp", new TableColumn("localizedTimestamp", "TEXT", true, 0, null, 1));
        hashMap2.put("alarmId", new TableColumn("alarmId", "INTEGER", true, 0, null, 1));
        hashMap2.put("alarmExternalUuid", new TableColumn("alarmExternalUuid", "TEXT", true, 0, null, 1));
        hashMap2.put("alarmInstanceId", new TableColumn("alarmInstanceId", "INTEGER", true, 0, null, 1));
        hashMap2.put("action", new TableColumn("action", "TEXT", true, 0, null, 1));
        hashMap2.put("year", new TableColumn("year", "INTEGER", true, 0, null, 1));
        hashMap2.put("month", new TableColumn("month", "INTEGER", true, 0, null, 1));
        hashMap2.put("day", new TableColumn("day", "INTEGER", true, 0, null, 1));
        hashMap2.put("hour", new TableColumn("hour", "INTEGER", true, 0, null, 1));
        hashMap2.put("minute", new TableColumn("minute", "INTEGER", true, 0, null, 1));
        hashMap2.put("state", new TableColumn("state", "TEXT", true, 0, null, 1));
        hashMap2.put("vibrate", new TableColumn("vibrate", "INTEGER", true, 0, null, 1));
        hashMap2.put("wakeup", new TableColumn("wakeup", "INTEGER", true, 0, null, 1));
        hashMap2.put("label", new TableColumn("label", "TEXT", true, 0, null, 1));
        hashMap2.put("ringtone", new TableColumn("ringtone", "TEXT", false, 0, null, 1));
        hashMap2.put("missedReason", new TableColumn("missedReason", "TEXT", false, 0, null, 1));
        hashMap2.put("missedReasonArgs", new TableColumn("missedReasonArgs", "TEXT", false, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableSchema expected2 = new TableSchema("alarm_instance_debug_trace", hashMap2, hashSet3, hashSet4);
        TableSchema existing2 = TableSchemas.read(connection, "alarm_instance_debug_trace");
        if (!TableSchemas.matches(expected2, existing2)) {
            return new ChainedFuture(false, CommonUtils.describeMismatch(existing2, expected2, "alarm_instance_debug_trace(com.android.deskclock.alarms.debugtrace.data.AlarmInstanceDebugTraceEntity).\n Expected:\n"));
        }
        // Both tables matched, so the result is success with no message.
        return new ChainedFuture(true, (String) null);
    }
}
