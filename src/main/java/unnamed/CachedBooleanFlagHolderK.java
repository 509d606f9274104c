package unnamed;

public final class CachedBooleanFlagHolderK implements ise {
    private static final CachedBooleanFlagHolderK INSTANCE = new CachedBooleanFlagHolderK();
    private final ise store;

    public CachedBooleanFlagHolderK() {
        BooleanFlagValueImplK flagValue = new BooleanFlagValueImplK();
        store = new ish(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.cB().isEnabled();
    }

    @Override
    public final BooleanFlagValue cB() {
        return (BooleanFlagValue) ((ish) store).a;
    }
}
