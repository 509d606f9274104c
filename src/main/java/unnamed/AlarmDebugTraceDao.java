package unnamed;

/** Queries of the alarm debug-trace database: its traces of alarms and of alarm instances. */
public interface AlarmDebugTraceDao {
    /** Deletes the alarm traces stamped before the given time; returns how many went. */
    int deleteAlarmTracesBefore(long timestampMillis);

    /** Deletes the alarm-instance traces stamped before the given time; returns how many went. */
    int deleteAlarmInstanceTracesBefore(long timestampMillis);
}
