package unnamed;

public final class CachedLongFlagHolderC implements ise {
    public static final CachedLongFlagHolderC INSTANCE = new CachedLongFlagHolderC();
    private final ise store;

    public CachedLongFlagHolderC() {
        LongFlagValueImplC flagValue = new LongFlagValueImplC();
        store = new ish(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.cB().isEnabled();
    }

    public static boolean isActive() {
        return INSTANCE.cB().isActive();
    }

    @Override
    public final LongFlagValueC cB() {
        return (LongFlagValueC) ((ish) store).a;
    }
}
