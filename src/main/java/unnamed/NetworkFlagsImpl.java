/*
 * Serves ten network settings, three longs and seven booleans, from an IndexedFlags built with 11
 * over DeskClockFlags.config. Each getter requests its slot and default from the static delegate
 * on every call and unboxes the result. NetworkFlagsFacade reads two of them.
 */
package unnamed;

public final class NetworkFlagsImpl implements NetworkFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = DeskClockFlags.config;
        delegate = new IndexedFlags(config, 11);
    }

    @Override // unnamed.NetworkFlags
    public final long getReadBufferBytes() {
        // Slot 2, default 6144; returned by NetworkFlagsFacade.getNetworkTimeoutMillis.
        return ((Long) delegate.longFlag(2, "", 6144L).get()).longValue();
    }

    @Override // unnamed.NetworkFlags
    public final long getWriteBufferBytes() {
        // Slot 3, default 200.
        return ((Long) delegate.longFlag(3, "", 200L).get()).longValue();
    }

    @Override // unnamed.NetworkFlags
    public final long getMaxQueueSize() {
        // Slot 10, default 3, the highest index used; returned by
        // NetworkFlagsFacade.getNetworkRetryCount.
        return ((Long) delegate.longFlag(10, "", 3L).get()).longValue();
    }

    @Override // unnamed.NetworkFlags
    public final boolean isGzipEnabled() {
        return ((Boolean) delegate.booleanFlag(1, "", false).get()).booleanValue();
    }

    @Override // unnamed.NetworkFlags
    public final boolean isKeepAliveEnabled() {
        // Slot 4 defaults to true, as do slots 6, 8 and 9; the other booleans default to false.
        return ((Boolean) delegate.booleanFlag(4, "", true).get()).booleanValue();
    }

    @Override // unnamed.NetworkFlags
    public final boolean isPipeliningEnabled() {
        return ((Boolean) delegate.booleanFlag(5, "", false).get()).booleanValue();
    }

    @Override // unnamed.NetworkFlags
    public final boolean isHttp2Enabled() {
        return ((Boolean) delegate.booleanFlag(6, "", true).get()).booleanValue();
    }

    @Override // unnamed.NetworkFlags
    public final boolean isDnsCacheEnabled() {
        return ((Boolean) delegate.booleanFlag(7, "", false).get()).booleanValue();
    }

    @Override // unnamed.NetworkFlags
    public final boolean isProxyEnabled() {
        return ((Boolean) delegate.booleanFlag(8, "", true).get()).booleanValue();
    }

    @Override // unnamed.NetworkFlags
    public final boolean isTlsEnabled() {
        return ((Boolean) delegate.booleanFlag(9, "", true).get()).booleanValue();
    }
}
