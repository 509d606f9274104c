/*
 * Exposes one shared Policy instance, constructed with the value 5.
 */
package unnamed;

public final class SyncPolicies {

    public static final Policy syncPolicy =
            new Policy(
                    5);
}
