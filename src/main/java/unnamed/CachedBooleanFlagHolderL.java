package unnamed;

public final class CachedBooleanFlagHolderL implements FlagHolderSource {
    public static final CachedBooleanFlagHolderL INSTANCE = new CachedBooleanFlagHolderL();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderL() {
        BooleanFlagValueImplL flagValue = new BooleanFlagValueImplL();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotG getValue() {
        return (BooleanFlagSnapshotG) ((InstanceSupplier) store).instance;
    }
}
