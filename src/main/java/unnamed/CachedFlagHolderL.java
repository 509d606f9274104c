package unnamed;

public final class CachedFlagHolderL implements ise {
    public static final CachedFlagHolderL INSTANCE = new CachedFlagHolderL();
    private final ise store;

    public CachedFlagHolderL() {
        FlagValueImplL flagValue = new FlagValueImplL();
        store = new ish(flagValue);
    }

    public static ProtoConfigHolder getHolder() {
        return INSTANCE.cB().getHolder();
    }

    @Override
    public final FlagValueL cB() {
        return (FlagValueL) ((ish) store).a;
    }
}
