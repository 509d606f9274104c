/*
 * Answers isEnabled() from one static boolean ConfigFlag, built once by the shared factory with
 * true.
 */
package unnamed;

public final class BooleanFlagValueImpl implements BooleanFlagValue {
    private static final ConfigFlag FLAG = FlagFactoryProvider.factory.createBooleanFlag("", true);

    @Override
    public final boolean isEnabled() {
        return (boolean) FLAG.get();
    }
}
