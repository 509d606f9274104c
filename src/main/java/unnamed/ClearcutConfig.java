/*
 * Builds the clearcut client namespace once, at class load, and publishes it as CLIENT for
 * ContextFlagsImpl, EventFlagsImpl and StorageFlagsImpl.
 */
package unnamed;

public final class ClearcutConfig {
    private static final NamespaceConfig config;
    public static final FlagNamespace CLIENT;
    public static volatile String currentAccount = null;

    static {
        NamespaceConfigBuilder builder = new NamespaceConfigBuilder(new ServiceLookupFunction(7));
        builder.addLogSources(ivi.q("METALOG_COUNTERS", "CLEARCUT_LOG_LOSS", "CLEARCUT_FUNNEL", "CLEARCUT_BACKSTOP"));
        // config is built before CLIENT below, which takes it as its second argument.
        config = builder.build();
        CLIENT = new FlagNamespace("com.google.android.gms.clearcut_client", config);
    }

    private ClearcutConfig() {
    }
}
