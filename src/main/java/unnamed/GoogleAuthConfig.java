/*
 * Builds the auth account client namespace once, at class load, with one log source added. It
 * publishes the namespace as CLIENT, which DoubleFlagsImpl reads.
 */
package unnamed;

public final class GoogleAuthConfig {
    private static final NamespaceConfig config;
    public static final FlagNamespace CLIENT;
    public static volatile String currentAccount = null;

    static {
        NamespaceConfigBuilder builder = new NamespaceConfigBuilder(new ServiceLookupFunction(6));
        builder.addLogSources(new ixi("ANDROID_AUTH"));
        // Built before CLIENT, which needs it.
        config = builder.build();
        CLIENT = new FlagNamespace("com.google.android.gms.auth_account_client", config);
    }

    private GoogleAuthConfig() {
    }
}
