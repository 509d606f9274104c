/*
 * Holds one boolean, default false, and one long, default 900, from DeskClockFlags.config. The
 * static block creates both handles once.
 */
package unnamed;

public final class TimingFlagsImpl implements TimingFlags {
    private static final FlagValue enabled;
    private static final FlagValue intervalMillis;

    static {
        FlagNamespace config = DeskClockFlags.config;
        enabled = config.booleanFlag("", false);
        // longFlag is used here, so get() yields the Long cast below.
        intervalMillis = config.longFlag("", 900L);
    }

    @Override // unnamed.TimingFlags
    public final long getIntervalMillis() {
        return ((Long) intervalMillis.get()).longValue();
    }

    @Override // unnamed.TimingFlags
    public final boolean isEnabled() {
        return ((Boolean) enabled.get()).booleanValue();
    }
}
