package unnamed;

public final class CachedBooleanFlagHolderC implements FlagHolderSource {
    public static final CachedBooleanFlagHolderC INSTANCE = new CachedBooleanFlagHolderC();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderC() {
        BooleanFlagValueImplC flagValue = new BooleanFlagValueImplC();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshot getValue() {
        return (BooleanFlagSnapshot) ((InstanceSupplier) store).instance;
    }
}
