package unnamed;

public final class CachedLongFlagHolder implements FlagHolderSource {
    public static final CachedLongFlagHolder INSTANCE = new CachedLongFlagHolder();
    private final FlagHolderSource store;

    public CachedLongFlagHolder() {
        LongFlagValueImpl flagValue = new LongFlagValueImpl();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final LongFlagValue getValue() {
        return (LongFlagValue) ((InstanceSupplier) store).instance;
    }
}
