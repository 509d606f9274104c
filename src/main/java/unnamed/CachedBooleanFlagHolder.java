package unnamed;

public final class CachedBooleanFlagHolder implements ise {
    private static final CachedBooleanFlagHolder INSTANCE = new CachedBooleanFlagHolder();
    private final ise store;

    public CachedBooleanFlagHolder() {
        BooleanFlagValueImpl flagValue = new BooleanFlagValueImpl();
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
