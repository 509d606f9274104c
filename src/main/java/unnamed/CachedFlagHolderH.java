package unnamed;

public final class CachedFlagHolderH implements FlagHolderSource {
    public static final CachedFlagHolderH INSTANCE = new CachedFlagHolderH();
    private final FlagHolderSource store;

    public CachedFlagHolderH() {
        FlagValueImplH flagValue = new FlagValueImplH();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueH getValue() {
        return (FlagValueH) ((InstanceSupplier) store).instance;
    }
}
