package unnamed;

public final class CachedBooleanFlagHolderE implements ise {
    public static final CachedBooleanFlagHolderE INSTANCE = new CachedBooleanFlagHolderE();
    private final ise store;

    public CachedBooleanFlagHolderE() {
        BooleanFlagValueImplE flagValue = new BooleanFlagValueImplE();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotC cB() {
        return (BooleanFlagSnapshotC) ((ish) store).a;
    }
}
