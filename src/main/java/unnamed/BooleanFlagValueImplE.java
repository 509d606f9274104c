/*
 * Answers isEnabled() from one static ConfigFlag, built by createBooleanFlagWithoutDefault, so no
 * fallback value is passed.
 */
package unnamed;

public final class BooleanFlagValueImplE implements BooleanFlagSnapshotC {
    private static final ConfigFlag FLAG = FlagFactoryProvider.factory.createBooleanFlagWithoutDefault("");

    @Override
    public final boolean isEnabled() {
        return (boolean) FLAG.get();
    }
}
