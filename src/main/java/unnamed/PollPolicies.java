/*
 * Exposes one shared Policy instance, constructed with the value 4.
 */
package unnamed;

public final class PollPolicies {

    public static final Policy pollPolicy =
            new Policy(
                    4);
}
