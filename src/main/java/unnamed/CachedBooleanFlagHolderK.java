package unnamed;

public final class CachedBooleanFlagHolderK implements ise {
    private static final CachedBooleanFlagHolderK INSTANCE = new CachedBooleanFlagHolderK();
    private final ise store;

    public CachedBooleanFlagHolderK() {
        BooleanFlagValueImplK flagValue = new BooleanFlagValueImplK();
        store = new ish(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.cB().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotF cB() {
        return (BooleanFlagSnapshotF) ((ish) store).a;
    }
}
