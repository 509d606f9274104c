package unnamed;

public final class CachedLongFlagHolderC implements FlagHolderSource {
    public static final CachedLongFlagHolderC INSTANCE = new CachedLongFlagHolderC();
    private final FlagHolderSource store;

    public CachedLongFlagHolderC() {
        LongFlagValueImplC flagValue = new LongFlagValueImplC();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isActive() {
        return INSTANCE.getValue().isActive();
    }

    @Override
    public final LongFlagValueC getValue() {
        return (LongFlagValueC) ((InstanceSupplier) store).instance;
    }
}
