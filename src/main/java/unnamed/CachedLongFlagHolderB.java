package unnamed;

public final class CachedLongFlagHolderB implements FlagHolderSource {
    public static final CachedLongFlagHolderB INSTANCE = new CachedLongFlagHolderB();
    private final FlagHolderSource store;

    public CachedLongFlagHolderB() {
        LongFlagValueImplB flagValue = new LongFlagValueImplB();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final LongFlagValueB getValue() {
        return (LongFlagValueB) ((InstanceSupplier) store).instance;
    }
}
