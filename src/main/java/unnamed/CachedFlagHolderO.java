package unnamed;

public final class CachedFlagHolderO implements FlagHolderSource {
    public static final CachedFlagHolderO INSTANCE = new CachedFlagHolderO();
    private final FlagHolderSource store;

    public CachedFlagHolderO() {
        FlagValueImplO flagValue = new FlagValueImplO();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueO getValue() {
        return (FlagValueO) ((InstanceSupplier) store).instance;
    }
}
