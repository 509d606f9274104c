package unnamed;

public final class CachedBooleanFlagHolderL implements ise {
    public static final CachedBooleanFlagHolderL INSTANCE = new CachedBooleanFlagHolderL();
    private final ise store;

    public CachedBooleanFlagHolderL() {
        BooleanFlagValueImplL flagValue = new BooleanFlagValueImplL();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotG cB() {
        return (BooleanFlagSnapshotG) ((ish) store).a;
    }
}
