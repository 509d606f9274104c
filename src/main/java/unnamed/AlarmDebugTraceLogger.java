package unnamed;

import com.android.deskclock.alarms.debugtrace.data.AlarmDebugTraceDatabase;

/** The debug traces of alarms and alarm instances, kept in the alarm debug-trace database. */
public final class AlarmDebugTraceLogger {
    private final AlarmDebugTraceDatabase database;

    public AlarmDebugTraceLogger(AlarmDebugTraceDatabase database) {
        this.database = database;
    }

    /** Deletes the alarm and alarm-instance traces stamped before the given time. */
    public final void deleteTracesBefore(long timestampMillis) {
        AlarmDebugTraceDao dao = database.traceDao();
        dao.deleteAlarmTracesBefore(timestampMillis);
        dao.deleteAlarmInstanceTracesBefore(timestampMillis);
    }
}
