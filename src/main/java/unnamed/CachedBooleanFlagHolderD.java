package unnamed;

public final class CachedBooleanFlagHolderD implements ise {
    public static final CachedBooleanFlagHolderD INSTANCE = new CachedBooleanFlagHolderD();
    private final ise store;

    public CachedBooleanFlagHolderD() {
        BooleanFlagValueImplD flagValue = new BooleanFlagValueImplD();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotB cB() {
        return (BooleanFlagSnapshotB) ((ish) store).a;
    }
}
