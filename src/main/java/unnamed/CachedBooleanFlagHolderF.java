package unnamed;

public final class CachedBooleanFlagHolderF implements ise {
    private static final CachedBooleanFlagHolderF INSTANCE = new CachedBooleanFlagHolderF();
    private final ise store;

    public CachedBooleanFlagHolderF() {
        BooleanFlagValueImplF flagValue = new BooleanFlagValueImplF();
        store = new ish(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.cB().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotD cB() {
        return (BooleanFlagSnapshotD) ((ish) store).a;
    }
}
