/*
 * Serves the client settings from an IndexedFlags built with 24 over DeskClockFlags.config: seven
 * longs, one string and fifteen booleans, each at a fixed slot below 24. Every getter asks the
 * static delegate for its slot and default on each call, so nothing is cached here, then unboxes
 * or casts the result. The static shortcuts in ClientFlagsFacade read nine of these getters
 * through its INSTANCE.
 */
package unnamed;

public final class ClientFlagsImpl implements ClientFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = DeskClockFlags.config;
        delegate = new IndexedFlags(config, 24);
    }

    @Override // unnamed.ClientFlags
    public final long getConnectTimeoutMillis() {
        // Slot 0, default 5000.
        return ((Long) delegate.longFlag(0, "", 5000L).get()).longValue();
    }

    @Override // unnamed.ClientFlags
    public final long getMaxConnections() {
        // Slot 3, default 2; returned by ClientFlagsFacade.getTimeoutMillis.
        return ((Long) delegate.longFlag(3, "", 2L).get()).longValue();
    }

    @Override // unnamed.ClientFlags
    public final long getMaxRetries() {
        // Slot 4, default 30; returned by ClientFlagsFacade.getRetryCount.
        return ((Long) delegate.longFlag(4, "", 30L).get()).longValue();
    }

    @Override // unnamed.ClientFlags
    public final long getMinBatchSize() {
        return ((Long) delegate.longFlag(5, "", 0L).get()).longValue();
    }

    @Override // unnamed.ClientFlags
    public final long getReadTimeoutMillis() {
        // Slot 11, default 15000.
        return ((Long) delegate.longFlag(11, "", 15000L).get()).longValue();
    }

    @Override // unnamed.ClientFlags
    public final long getBackoffFactor() {
        // Slot 15, default 3.
        return ((Long) delegate.longFlag(15, "", 3L).get()).longValue();
    }

    @Override // unnamed.ClientFlags
    public final long getMaxPayloadBytes() {
        // Slot 20, default 10000580.
        return ((Long) delegate.longFlag(20, "", 10000580L).get()).longValue();
    }

    @Override // unnamed.ClientFlags
    public final String getServerUrl() {
        // Slot 19; the result is cast to String rather than unboxed. It is returned by
        // ClientFlagsFacade.getServerUrl.
        return (String) delegate.stringFlag(19, "", "").get();
    }

    @Override // unnamed.ClientFlags
    public final boolean isVerboseLogging() {
        return ((Boolean) delegate.booleanFlag(1, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isCacheEnabled() {
        return ((Boolean) delegate.booleanFlag(2, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isCompressionEnabled() {
        return ((Boolean) delegate.booleanFlag(6, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isBatchingEnabled() {
        return ((Boolean) delegate.booleanFlag(7, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isRetryEnabled() {
        // Slot 9; returned by ClientFlagsFacade.isVerboseLogging.
        return ((Boolean) delegate.booleanFlag(9, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isDebugEnabled() {
        return ((Boolean) delegate.booleanFlag(10, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isMetricsEnabled() {
        // Slot 12; returned by ClientFlagsFacade.isCacheEnabled.
        return ((Boolean) delegate.booleanFlag(12, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isTracingEnabled() {
        return ((Boolean) delegate.booleanFlag(13, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isSecureEnabled() {
        // Slot 14; returned by ClientFlagsFacade.isCompressionEnabled.
        return ((Boolean) delegate.booleanFlag(14, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isDeferredEnabled() {
        // Slot 16 is the lowest boolean slot here that defaults to true; returned by
        // ClientFlagsFacade.isBatchingEnabled.
        return ((Boolean) delegate.booleanFlag(16, "", true).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isAsyncEnabled() {
        // Slot 17; returned by ClientFlagsFacade.isRetryEnabled.
        return ((Boolean) delegate.booleanFlag(17, "", false).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isOfflineEnabled() {
        // Slots 18, 21, 22 and 23 default to true, like slot 16; every other boolean here defaults
        // to false.
        return ((Boolean) delegate.booleanFlag(18, "", true).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isPersistEnabled() {
        return ((Boolean) delegate.booleanFlag(21, "", true).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isCheckEnabled() {
        return ((Boolean) delegate.booleanFlag(22, "", true).get()).booleanValue();
    }

    @Override // unnamed.ClientFlags
    public final boolean isStrictEnabled() {
        return ((Boolean) delegate.booleanFlag(23, "", true).get()).booleanValue();
    }
}
