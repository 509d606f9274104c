package unnamed;

public final class CachedLongFlagHolderB implements ise {
    public static final CachedLongFlagHolderB INSTANCE = new CachedLongFlagHolderB();
    private final ise store;

    public CachedLongFlagHolderB() {
        LongFlagValueImplB flagValue = new LongFlagValueImplB();
        store = new ish(flagValue);
    }

    @Override
    public final LongFlagValueB cB() {
        return (LongFlagValueB) ((ish) store).a;
    }
}
