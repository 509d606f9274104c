/*
 * Wraps one NetworkFlagsImpl and adds two static shortcuts that read it through INSTANCE.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class NetworkFlagsFacade implements Supplier<NetworkFlags> {
    public static final NetworkFlagsFacade INSTANCE = new NetworkFlagsFacade();
    private final Supplier delegate;

    public NetworkFlagsFacade() {
        NetworkFlagsImpl flags = new NetworkFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    /**
     * Returns getReadBufferBytes, slot 2, default 6144.
     */
    public static long getNetworkTimeoutMillis() {
        return INSTANCE.get().getReadBufferBytes();
    }

    /**
     * Returns getMaxQueueSize, slot 10, default 3.
     */
    public static long getNetworkRetryCount() {
        return INSTANCE.get().getMaxQueueSize();
    }

    @Override // com.google.common.base.Supplier
    public final NetworkFlags get() {
        return (NetworkFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
