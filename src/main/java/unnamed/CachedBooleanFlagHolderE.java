package unnamed;

public final class CachedBooleanFlagHolderE implements FlagHolderSource {
    public static final CachedBooleanFlagHolderE INSTANCE = new CachedBooleanFlagHolderE();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderE() {
        BooleanFlagValueImplE flagValue = new BooleanFlagValueImplE();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotC getValue() {
        return (BooleanFlagSnapshotC) ((InstanceSupplier) store).instance;
    }
}
