package unnamed;

/**
 * The analytics flags: which kinds of events to log (eventFlags) and the logging service's own
 * switches (clearcutConfig). These flags come from the remote flag service; with no value from
 * it, each keeps its default: logging off, sent from the lightweight scope.
 */
public final class FlagHolderG {
    public static final FlagHolderG INSTANCE = new FlagHolderG();

    private final FlagHolder eventFlags = new FlagHolder();
    private final ClearcutFlags clearcutFlags = new ClearcutFlags();

    private FlagHolderG() {
    }

    public static FlagHolder eventFlags() {
        return INSTANCE.eventFlags;
    }

    public ClearcutFlags clearcutConfig() {
        return clearcutFlags;
    }

    /** The logging service's switches. */
    public static final class ClearcutFlags {
        public boolean loggingEnabled;
        public boolean lightweightScope = true;

        public boolean isLoggingEnabled() {
            return loggingEnabled;
        }

        public boolean useLightweightScope() {
            return lightweightScope;
        }
    }
}
