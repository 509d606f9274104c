/*
 * Wraps one ClientFlagsImpl and adds static shortcuts, each fetching it through INSTANCE and
 * returning one ClientFlagsImpl getter, plus one shared ClientFeatureFlags. Each shortcut's value
 * comes from the getter it calls, noted at each shortcut.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class ClientFlagsFacade implements Supplier<ClientFlags> {
    public static final ClientFlagsFacade INSTANCE = new ClientFlagsFacade();
    private final Supplier delegate;

    /**
     * Created after INSTANCE, in declaration order, and returned unchanged by every getFlags call.
     */
    private static final ClientFeatureFlags featureFlags = new ClientFeatureFlags();

    public ClientFlagsFacade() {
        ClientFlagsImpl flags = new ClientFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    /** The feature switches (weather, bedtime). */
    public static ClientFeatureFlags getFlags() {
        return featureFlags;
    }

    /**
     * Returns getMaxConnections, slot 3, default 2.
     */
    public static long getTimeoutMillis() {
        return INSTANCE.get().getMaxConnections();
    }

    /**
     * Returns getMaxRetries, slot 4, default 30.
     */
    public static long getRetryCount() {
        return INSTANCE.get().getMaxRetries();
    }

    public static String getServerUrl() {
        return INSTANCE.get().getServerUrl();
    }

    /**
     * Returns isRetryEnabled, slot 9, default false.
     */
    public static boolean isVerboseLogging() {
        return INSTANCE.get().isRetryEnabled();
    }

    /**
     * Returns isMetricsEnabled, slot 12, default false.
     */
    public static boolean isCacheEnabled() {
        return INSTANCE.get().isMetricsEnabled();
    }

    /**
     * Returns isSecureEnabled, slot 14, default false.
     */
    public static boolean isCompressionEnabled() {
        return INSTANCE.get().isSecureEnabled();
    }

    /**
     * Returns isDeferredEnabled, slot 16, default true.
     */
    public static boolean isBatchingEnabled() {
        return INSTANCE.get().isDeferredEnabled();
    }

    /**
     * Returns isAsyncEnabled, slot 17, default false.
     */
    public static boolean isRetryEnabled() {
        return INSTANCE.get().isAsyncEnabled();
    }

    /**
     * Whether the cough-and-snore promo may show (PromoController.showCoughAndSnorePromo): the
     * client block's debug flag (index 10), off by default.
     */
    public static boolean shouldLogDebug() {
        return INSTANCE.get().isDebugEnabled();
    }

    @Override // com.google.common.base.Supplier
    public final ClientFlags get() {
        return (ClientFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
