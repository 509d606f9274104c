package unnamed;

public final class CachedBooleanFlagHolderC implements ise {
    public static final CachedBooleanFlagHolderC INSTANCE = new CachedBooleanFlagHolderC();
    private final ise store;

    public CachedBooleanFlagHolderC() {
        BooleanFlagValueImplC flagValue = new BooleanFlagValueImplC();
        store = new ish(flagValue);
    }

    @Override
    public final BooleanFlagSnapshot cB() {
        return (BooleanFlagSnapshot) ((ish) store).a;
    }
}
