package unnamed;

/** The debug traces of system events. */
public interface SystemDebugTraceLogger {
    /** Deletes the traces stamped before the given time. */
    void deleteTracesBefore(long timestampMillis);
}
