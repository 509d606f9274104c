package unnamed;

public final class CachedFlagHolderJ implements FlagHolderSource {
    public static final CachedFlagHolderJ INSTANCE = new CachedFlagHolderJ();
    private final FlagHolderSource store;

    public CachedFlagHolderJ() {
        FlagValueImplJ flagValue = new FlagValueImplJ();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueJ getValue() {
        return (FlagValueJ) ((InstanceSupplier) store).instance;
    }
}
