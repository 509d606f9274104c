package unnamed;

public final class CachedBooleanFlagHolderQ implements ise {
    public static final CachedBooleanFlagHolderQ INSTANCE = new CachedBooleanFlagHolderQ();
    private final ise store;

    public CachedBooleanFlagHolderQ() {
        BooleanFlagValueImplQ flagValue = new BooleanFlagValueImplQ();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagValueQ cB() {
        return (BooleanFlagValueQ) ((ish) store).a;
    }
}
