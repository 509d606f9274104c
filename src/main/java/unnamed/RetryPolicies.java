/*
 * Exposes one shared Policy instance, constructed with the value 3.
 */
package unnamed;

public final class RetryPolicies {

    public static final Policy backoffPolicy =
            new Policy(
                    3);
}
