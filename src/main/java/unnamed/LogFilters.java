package unnamed;

/** Shared filters for checking whether or not a certain log level should be emitted. */
public final class LogFilters {

    /**
     * Mode 1 makes this filter reject every level.
     */
    public static final LevelFilter debugLogFilter = new LogLevelFilter(1);
}
