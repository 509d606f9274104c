package unnamed;

public final class CachedBooleanFlagHolder implements FlagHolderSource {
    private static final CachedBooleanFlagHolder INSTANCE = new CachedBooleanFlagHolder();
    private final FlagHolderSource store;

    public CachedBooleanFlagHolder() {
        BooleanFlagValueImpl flagValue = new BooleanFlagValueImpl();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.getValue().isEnabled();
    }

    @Override
    public final BooleanFlagValue getValue() {
        return (BooleanFlagValue) ((InstanceSupplier) store).instance;
    }
}
