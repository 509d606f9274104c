package unnamed;

public final class CachedBooleanFlagHolderK implements FlagHolderSource {
    private static final CachedBooleanFlagHolderK INSTANCE = new CachedBooleanFlagHolderK();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderK() {
        BooleanFlagValueImplK flagValue = new BooleanFlagValueImplK();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.getValue().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotF getValue() {
        return (BooleanFlagSnapshotF) ((InstanceSupplier) store).instance;
    }
}
