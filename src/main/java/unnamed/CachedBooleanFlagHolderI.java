package unnamed;

public final class CachedBooleanFlagHolderI implements FlagHolderSource {
    private static final CachedBooleanFlagHolderI INSTANCE = new CachedBooleanFlagHolderI();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderI() {
        BooleanFlagValueImplI flagValue = new BooleanFlagValueImplI();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.getValue().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotE getValue() {
        return (BooleanFlagSnapshotE) ((InstanceSupplier) store).instance;
    }
}
