package unnamed;

public final class CachedFlagHolderN implements FlagHolderSource {
    public static final CachedFlagHolderN INSTANCE = new CachedFlagHolderN();
    private final FlagHolderSource store;

    public CachedFlagHolderN() {
        FlagValueImplN flagValue = new FlagValueImplN();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotI getValue() {
        return (BooleanFlagSnapshotI) ((InstanceSupplier) store).instance;
    }
}
