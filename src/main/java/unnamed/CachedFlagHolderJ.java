package unnamed;

public final class CachedFlagHolderJ implements ise {
    public static final CachedFlagHolderJ INSTANCE = new CachedFlagHolderJ();
    private final ise store;

    public CachedFlagHolderJ() {
        FlagValueImplJ flagValue = new FlagValueImplJ();
        store = new ish(flagValue);
    }

    @Override
    public final FlagValueJ cB() {
        return (FlagValueJ) ((ish) store).a;
    }
}
