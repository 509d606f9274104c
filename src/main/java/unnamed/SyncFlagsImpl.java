/*
 * Two booleans from DeskClockFlags.config, both defaulting to false, each created by a field
 * initializer when the class loads.
 */
package unnamed;

public final class SyncFlagsImpl implements SyncFlags {
    private static final FlagValue enabled = DeskClockFlags.config.booleanFlag("", false);
    /**
     * Initialized after enabled, in declaration order.
     */
    private static final FlagValue ringsEnabled = DeskClockFlags.config.booleanFlag("", false);

    @Override // unnamed.SyncFlags
    public final boolean isSyncEnabled() {
        return ((Boolean) enabled.get()).booleanValue();
    }

    @Override // unnamed.SyncFlags
    public final boolean isRingsEnabled() {
        return ((Boolean) ringsEnabled.get()).booleanValue();
    }
}
