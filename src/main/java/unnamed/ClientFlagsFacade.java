package unnamed;

public final class ClientFlagsFacade implements ise {
    public static final ClientFlagsFacade INSTANCE = new ClientFlagsFacade();
    private final ise delegate;

    private static final ClientFeatureFlags featureFlags = new ClientFeatureFlags();

    public ClientFlagsFacade() {
        ClientFlagsImpl flags = new ClientFlagsImpl();
        this.delegate = new ish(flags);
    }

    /** The feature switches (weather, bedtime). */
    public static ClientFeatureFlags getFlags() {
        return featureFlags;
    }

    public static long getTimeoutMillis() {
        return INSTANCE.cB().getMaxConnections();
    }

    public static long getRetryCount() {
        return INSTANCE.cB().getMaxRetries();
    }

    public static String getServerUrl() {
        return INSTANCE.cB().getServerUrl();
    }

    public static boolean isVerboseLogging() {
        return INSTANCE.cB().isRetryEnabled();
    }

    public static boolean isCacheEnabled() {
        return INSTANCE.cB().isMetricsEnabled();
    }

    public static boolean isCompressionEnabled() {
        return INSTANCE.cB().isSecureEnabled();
    }

    public static boolean isBatchingEnabled() {
        return INSTANCE.cB().isDeferredEnabled();
    }

    public static boolean isRetryEnabled() {
        return INSTANCE.cB().isAsyncEnabled();
    }

    /**
     * Whether the cough-and-snore promo may show (PromoController.showCoughAndSnorePromo): the
     * client block's debug flag (index 10), off by default.
     */
    public static boolean shouldLogDebug() {
        return INSTANCE.cB().isDebugEnabled();
    }

    @Override // unnamed.ise
    public final ClientFlags cB() {
        return (ClientFlags) ((ish) this.delegate).a;
    }
}
