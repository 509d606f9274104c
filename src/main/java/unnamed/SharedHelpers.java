/*
 * Holds one process-wide SharedHelperImpl instance, built with argument 2 when the class loads.
 */
package unnamed;

public final class SharedHelpers {
    public static final SharedHelperImpl sharedHelper = new SharedHelperImpl(2);
}
