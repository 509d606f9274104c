package unnamed;

public final class CachedFlagHolderL implements FlagHolderSource {
    public static final CachedFlagHolderL INSTANCE = new CachedFlagHolderL();
    private final FlagHolderSource store;

    public CachedFlagHolderL() {
        FlagValueImplL flagValue = new FlagValueImplL();
        store = new InstanceSupplier(flagValue);
    }

    public static ProtoConfigHolder getHolder() {
        return INSTANCE.getValue().getHolder();
    }

    @Override
    public final FlagValueL getValue() {
        return (FlagValueL) ((InstanceSupplier) store).instance;
    }
}
