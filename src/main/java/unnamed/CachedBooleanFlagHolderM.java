package unnamed;

public final class CachedBooleanFlagHolderM implements FlagHolderSource {
    public static final CachedBooleanFlagHolderM INSTANCE = new CachedBooleanFlagHolderM();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderM() {
        BooleanFlagValueImplM flagValue = new BooleanFlagValueImplM();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotH getValue() {
        return (BooleanFlagSnapshotH) ((InstanceSupplier) store).instance;
    }
}
