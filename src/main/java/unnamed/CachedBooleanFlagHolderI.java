package unnamed;

public final class CachedBooleanFlagHolderI implements ise {
    private static final CachedBooleanFlagHolderI INSTANCE = new CachedBooleanFlagHolderI();
    private final ise store;

    public CachedBooleanFlagHolderI() {
        BooleanFlagValueImplI flagValue = new BooleanFlagValueImplI();
        store = new ish(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.cB().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotE cB() {
        return (BooleanFlagSnapshotE) ((ish) store).a;
    }
}
