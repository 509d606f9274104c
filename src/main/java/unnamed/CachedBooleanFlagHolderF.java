package unnamed;

public final class CachedBooleanFlagHolderF implements FlagHolderSource {
    private static final CachedBooleanFlagHolderF INSTANCE = new CachedBooleanFlagHolderF();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderF() {
        BooleanFlagValueImplF flagValue = new BooleanFlagValueImplF();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.getValue().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotD getValue() {
        return (BooleanFlagSnapshotD) ((InstanceSupplier) store).instance;
    }
}
