package unnamed;

public final class CachedBooleanFlagHolderD implements FlagHolderSource {
    public static final CachedBooleanFlagHolderD INSTANCE = new CachedBooleanFlagHolderD();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderD() {
        BooleanFlagValueImplD flagValue = new BooleanFlagValueImplD();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotB getValue() {
        return (BooleanFlagSnapshotB) ((InstanceSupplier) store).instance;
    }
}
