package unnamed;

public final class CachedFlagHolderO implements ise {
    public static final CachedFlagHolderO INSTANCE = new CachedFlagHolderO();
    private final ise store;

    public CachedFlagHolderO() {
        FlagValueImplO flagValue = new FlagValueImplO();
        store = new ish(flagValue);
    }

    @Override
    public final FlagValueO cB() {
        return (FlagValueO) ((ish) store).a;
    }
}
