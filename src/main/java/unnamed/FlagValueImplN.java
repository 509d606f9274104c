package unnamed;

/**
 * Backs BooleanFlagSnapshotI with two static ConfigFlags, both built without a default value, each
 * read and unboxed on every call.
 */
public final class FlagValueImplN implements BooleanFlagSnapshotI {
    private static final ConfigFlag ENABLED_FLAG;
    private static final ConfigFlag ACTIVE_FLAG;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        ENABLED_FLAG = flagFactory.createBooleanFlagWithoutDefault("");
        ACTIVE_FLAG = flagFactory.createBooleanFlagWithoutDefault("");
    }

    @Override
    public final boolean isEnabled() {
        return (boolean) ENABLED_FLAG.get();
    }

    @Override
    public final boolean isActive() {
        return (boolean) ACTIVE_FLAG.get();
    }
}
