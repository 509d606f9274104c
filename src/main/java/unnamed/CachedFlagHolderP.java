package unnamed;

public final class CachedFlagHolderP implements FlagHolderSource {
    public static final CachedFlagHolderP INSTANCE = new CachedFlagHolderP();
    private final FlagHolderSource store;

    public CachedFlagHolderP() {
        FlagValueImplP flagValue = new FlagValueImplP();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueP getValue() {
        return (FlagValueP) ((InstanceSupplier) store).instance;
    }
}
