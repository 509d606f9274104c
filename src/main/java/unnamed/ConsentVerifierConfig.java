/*
 * Static-only holder for a flag namespace whose config adds no log sources; the private
 * constructor prevents instances.
 */
package unnamed;

public final class ConsentVerifierConfig {
    private static final NamespaceConfig config = new NamespaceConfigBuilder(new ServiceLookupFunction(8)).build();
    public static final FlagNamespace CLIENT = new FlagNamespace("com.google.android.libraries.consentverifier", config);
    public static volatile String currentAccount = null;

    private ConsentVerifierConfig() {
    }
}
