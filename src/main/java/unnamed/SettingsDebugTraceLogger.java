package unnamed;

/** The debug traces of settings changes. */
public interface SettingsDebugTraceLogger {
    /** Deletes the traces stamped before the given time. */
    void deleteTracesBefore(long timestampMillis);
}
