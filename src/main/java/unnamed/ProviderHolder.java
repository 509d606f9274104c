/*
 * Holds one shared ProviderFactory with kind 0, created when the class loads.
 */
package unnamed;

public final class ProviderHolder {
    public static final ProviderFactory FACTORY = new ProviderFactory(0);
}
