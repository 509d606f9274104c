package unnamed;

public final class CachedFlagHolderP implements ise {
    public static final CachedFlagHolderP INSTANCE = new CachedFlagHolderP();
    private final ise store;

    public CachedFlagHolderP() {
        FlagValueImplP flagValue = new FlagValueImplP();
        store = new ish(flagValue);
    }

    @Override
    public final FlagValueP cB() {
        return (FlagValueP) ((ish) store).a;
    }
}
