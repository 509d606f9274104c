package unnamed;

public final class CachedFlagHolderG implements ise {
    public static final CachedFlagHolderG INSTANCE = new CachedFlagHolderG();
    private final ise store;

    public CachedFlagHolderG() {
        FlagValueImplG flagValue = new FlagValueImplG();
        store = new ish(flagValue);
    }

    public static FeatureConfigProto getConfig() {
        return INSTANCE.cB().getConfig();
    }

    @Override
    public final FlagValueG cB() {
        return (FlagValueG) ((ish) store).a;
    }
}
