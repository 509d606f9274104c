package unnamed;

public final class CachedBooleanFlagHolderB implements FlagHolderSource {
    public static final CachedBooleanFlagHolderB INSTANCE = new CachedBooleanFlagHolderB();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolderB() {
        BooleanFlagValueImplB flagValue = new BooleanFlagValueImplB();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagValueB getValue() {
        return (BooleanFlagValueB) ((InstanceSupplier) store).instance;
    }
}
