package unnamed;

public final class CachedFlagHolderN implements ise {
    public static final CachedFlagHolderN INSTANCE = new CachedFlagHolderN();
    private final ise store;

    public CachedFlagHolderN() {
        FlagValueImplN flagValue = new FlagValueImplN();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotI cB() {
        return (BooleanFlagSnapshotI) ((ish) store).a;
    }
}
