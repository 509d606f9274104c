/*
 * Answers isEnabled() from one static ConfigFlag, built by createBooleanFlagWithoutDefault, with
 * no fallback value passed.
 */
package unnamed;

public final class BooleanFlagValueImplK implements BooleanFlagValue {
    private static final ConfigFlag FLAG = FlagFactoryProvider.factory.createBooleanFlagWithoutDefault("");

    @Override
    public final boolean isEnabled() {
        return (boolean) FLAG.get();
    }
}
