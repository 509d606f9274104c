package unnamed;

public final class CachedFlagHolderG implements FlagHolderSource {
    public static final CachedFlagHolderG INSTANCE = new CachedFlagHolderG();
    private final FlagHolderSource store;

    public CachedFlagHolderG() {
        FlagValueImplG flagValue = new FlagValueImplG();
        store = new InstanceSupplier(flagValue);
    }

    public static FeatureConfigProto getConfig() {
        return INSTANCE.getValue().getConfig();
    }

    @Override
    public final FlagValueG getValue() {
        return (FlagValueG) ((InstanceSupplier) store).instance;
    }
}
