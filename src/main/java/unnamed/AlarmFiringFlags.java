package unnamed;

/**
 * The flags of the ringing screen (GastownAlarmActivity): whether the firing clock pulses, the
 * memory it needs for that, and whether a plain TextClock stands in when the auto-sizing clock
 * can't be inflated. Read through IndexedFlags like the app's other flag blocks, so each keeps the
 * default declared here while no flag service overrides it.
 */
public final class AlarmFiringFlags {
    public static final AlarmFiringFlags instance = new AlarmFiringFlags();
    private static final IndexedFlags delegate = new IndexedFlags(DeskClockFlags.config, 4);

    private AlarmFiringFlags() {
    }

    /** The current flag values (the flags are read on each call). */
    public final AlarmFiringFlags get() {
        return this;
    }

    public final boolean isFiringTextAnimationEnabled() {
        return ((Boolean) delegate.booleanFlag(0, "", true).get()).booleanValue();
    }

    /** Devices with less total memory than this (in MB) don't run the pulse. */
    public static long getMinTotalMemoryMb() {
        return ((Long) delegate.longFlag(1, "", 3072L).get()).longValue();
    }

    /** Free memory (in MB) needed above the system's low-memory threshold to run the pulse. */
    public final long getFreeMemoryHeadroomMb() {
        return ((Long) delegate.longFlag(2, "", 100L).get()).longValue();
    }

    public final boolean isTextClockFallbackEnabled() {
        return ((Boolean) delegate.booleanFlag(3, "", true).get()).booleanValue();
    }
}
