/*
 * Answers isEnabled() from one static boolean ConfigFlag, built once by the shared factory with
 * false.
 */
package unnamed;

public final class BooleanFlagValueImplC implements BooleanFlagSnapshot {
    private static final ConfigFlag FLAG = FlagFactoryProvider.factory.createBooleanFlag("", false);

    @Override
    public final boolean isEnabled() {
        return (boolean) FLAG.get();
    }
}
