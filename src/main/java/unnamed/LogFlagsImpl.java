/*
 * Holds two boolean flags from DeskClockFlags.config, both defaulting to false. The static block
 * creates them once, and each getter unboxes the current value.
 */
package unnamed;

public final class LogFlagsImpl implements LogFlags {
    private static final FlagValue fileLoggingEnabled;
    private static final FlagValue loggingEnabled;

    static {
        FlagNamespace config = DeskClockFlags.config;
        // loggingEnabled is created before fileLoggingEnabled, the reverse of the field order.
        loggingEnabled = config.booleanFlag("", false);
        fileLoggingEnabled = config.booleanFlag("", false);
    }

    @Override // unnamed.LogFlags
    public final boolean isFileLoggingEnabled() {
        return ((Boolean) fileLoggingEnabled.get()).booleanValue();
    }

    @Override // unnamed.LogFlags
    public final boolean isLoggingEnabled() {
        return ((Boolean) loggingEnabled.get()).booleanValue();
    }
}
