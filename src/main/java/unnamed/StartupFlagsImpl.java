/*
 * Serves startup settings from an IndexedFlags built with 23 over DeskClockFlags.config. Every
 * index from 0 to 22 is used exactly once, across thirteen longs, four proto policies and six
 * booleans. Each getter asks the static delegate for its slot on every call, so no value is cached
 * here. Each policy getter builds a fresh FlagMessageParser and casts the parsed message to
 * FlagSettingsProto.
 */
package unnamed;

public final class StartupFlagsImpl implements StartupFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = DeskClockFlags.config;
        delegate = new IndexedFlags(config, 23);
    }

    @Override // unnamed.StartupFlags
    public final long getInitialDelayMillis() {
        // Slot 0, default 4120062.
        return ((Long) delegate.longFlag(0, "", 4120062L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getRetryDelayMillis() {
        // Slots 3, 8, 15 and 20 all default to 30000, and each is followed by a slot that defaults
        // to 1.
        return ((Long) delegate.longFlag(3, "", 30000L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getMaxAttempts() {
        return ((Long) delegate.longFlag(4, "", 1L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getBuildVersion() {
        // Slot 5, default 19021004.
        return ((Long) delegate.longFlag(5, "", 19021004L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getCacheTimeoutMillis() {
        return ((Long) delegate.longFlag(8, "", 30000L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getCacheMaxAttempts() {
        return ((Long) delegate.longFlag(9, "", 1L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getMaxBatchBytes() {
        // Slot 11, default 40006100; the next slot, 12, defaults to 58990700.
        return ((Long) delegate.longFlag(11, "", 40006100L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getMaxEventBytes() {
        return ((Long) delegate.longFlag(12, "", 58990700L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getBatchTimeoutMillis() {
        return ((Long) delegate.longFlag(15, "", 30000L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getBatchMaxAttempts() {
        return ((Long) delegate.longFlag(16, "", 1L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getSessionTimeoutMillis() {
        // Slot 17, default 36750000.
        return ((Long) delegate.longFlag(17, "", 36750000L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getIdleTimeoutMillis() {
        return ((Long) delegate.longFlag(20, "", 30000L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final long getIdleMaxAttempts() {
        return ((Long) delegate.longFlag(21, "", 1L).get()).longValue();
    }

    @Override // unnamed.StartupFlags
    public final FlagSettingsProto getDefaultPolicy() {
        // Slot 1; the fallback, secondary and tertiary policies use the same parser setup at slots
        // 6, 13 and 18.
        return (FlagSettingsProto) delegate.protoFlag(1, "", new FlagMessageParser(6), "").get();
    }

    @Override // unnamed.StartupFlags
    public final FlagSettingsProto getFallbackPolicy() {
        return (FlagSettingsProto) delegate.protoFlag(6, "", new FlagMessageParser(6), "").get();
    }

    @Override // unnamed.StartupFlags
    public final FlagSettingsProto getSecondaryPolicy() {
        return (FlagSettingsProto) delegate.protoFlag(13, "", new FlagMessageParser(6), "").get();
    }

    @Override // unnamed.StartupFlags
    public final FlagSettingsProto getTertiaryPolicy() {
        return (FlagSettingsProto) delegate.protoFlag(18, "", new FlagMessageParser(6), "").get();
    }

    @Override // unnamed.StartupFlags
    public final boolean isAlphaEnabled() {
        // Slot 2 defaults to true, as do slots 7, 14, 19 and 22; only slot 10 defaults to false.
        return ((Boolean) delegate.booleanFlag(2, "", true).get()).booleanValue();
    }

    @Override // unnamed.StartupFlags
    public final boolean isBetaEnabled() {
        return ((Boolean) delegate.booleanFlag(7, "", true).get()).booleanValue();
    }

    @Override // unnamed.StartupFlags
    public final boolean isStartupEnabled() {
        // Slot 10; returned by StartupFlagsFacade.isStartupEnabled.
        return ((Boolean) delegate.booleanFlag(10, "", false).get()).booleanValue();
    }

    @Override // unnamed.StartupFlags
    public final boolean isSecondaryEnabled() {
        return ((Boolean) delegate.booleanFlag(14, "", true).get()).booleanValue();
    }

    @Override // unnamed.StartupFlags
    public final boolean isTertiaryEnabled() {
        return ((Boolean) delegate.booleanFlag(19, "", true).get()).booleanValue();
    }

    @Override // unnamed.StartupFlags
    public final boolean isQuaternaryEnabled() {
        return ((Boolean) delegate.booleanFlag(22, "", true).get()).booleanValue();
    }
}
