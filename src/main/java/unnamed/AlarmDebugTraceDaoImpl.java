/*
 * Each public query deletes old rows through deleteBefore, which compiles the statement, binds the
 * cutoff and runs it inside its own Room transaction. The transaction is marked successful only
 * after the delete returns. The statement is closed and the transaction ended whether or not the
 * delete succeeded.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

/** The alarm debug-trace queries over the database's tables, each in its own transaction. */
public final class AlarmDebugTraceDaoImpl implements AlarmDebugTraceDao {
    private final RoomDatabase database;

    public AlarmDebugTraceDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public final int deleteAlarmTracesBefore(long timestampMillis) {
        return deleteBefore("DELETE FROM alarm_debug_trace WHERE timestamp_ms < ?",
                timestampMillis);
    }

    @Override
    public final int deleteAlarmInstanceTracesBefore(long timestampMillis) {
        return deleteBefore("DELETE FROM alarm_instance_debug_trace WHERE timestamp_ms < ?",
                timestampMillis);
    }

    private int deleteBefore(String sql, long timestampMillis) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        // Index 1 is the single "?" in either query, so only rows stamped strictly before the
        // cutoff go.
        statement.bindLong(1, timestampMillis);
        database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            // Marking success before the finally block commits the delete; if executeUpdateDelete
            // throws, endTransaction runs without it and the delete is rolled back.
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            try {
                statement.close();
            } catch (IOException ignored) {
                // The statement is discarded either way.
            }
            // This runs after the statement is closed, even when close fails.
            database.endTransaction();
        }
    }
}
