package unnamed;

public final class CachedBooleanFlagHolderB implements ise {
    public static final CachedBooleanFlagHolderB INSTANCE = new CachedBooleanFlagHolderB();
    private final ise store;

    public CachedBooleanFlagHolderB() {
        BooleanFlagValueImplB flagValue = new BooleanFlagValueImplB();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagValueB cB() {
        return (BooleanFlagValueB) ((ish) store).a;
    }
}
