package unnamed;

public final class CachedBooleanFlagHolderM implements ise {
    public static final CachedBooleanFlagHolderM INSTANCE = new CachedBooleanFlagHolderM();
    private final ise store;

    public CachedBooleanFlagHolderM() {
        BooleanFlagValueImplM flagValue = new BooleanFlagValueImplM();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotH cB() {
        return (BooleanFlagSnapshotH) ((ish) store).a;
    }
}
