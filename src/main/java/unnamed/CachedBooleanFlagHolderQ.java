package unnamed;

public final class CachedBooleanFlagHolderQ implements FlagHolderSource {
    public static final CachedBooleanFlagHolderQ INSTANCE = new CachedBooleanFlagHolderQ();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderQ() {
        BooleanFlagValueImplQ flagValue = new BooleanFlagValueImplQ();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagValueQ getValue() {
        return (BooleanFlagValueQ) ((InstanceSupplier) store).instance;
    }
}
