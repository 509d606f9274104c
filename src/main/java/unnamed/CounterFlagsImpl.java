/*
 * Exposes one boolean, slot 4 of an IndexedFlags built with 6 over DeskClockFlags.config,
 * defaulting to false.
 */
package unnamed;

public final class CounterFlagsImpl implements CounterFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = DeskClockFlags.config;
        delegate = new IndexedFlags(config, 6);
    }

    @Override // unnamed.CounterFlags
    public final boolean isCounterEnabled() {
        return ((Boolean) delegate.booleanFlag(4, "", false).get()).booleanValue();
    }
}
