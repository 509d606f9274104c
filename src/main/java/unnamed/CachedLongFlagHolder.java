package unnamed;

public final class CachedLongFlagHolder implements ise {
    public static final CachedLongFlagHolder INSTANCE = new CachedLongFlagHolder();
    private final ise store;

    public CachedLongFlagHolder() {
        LongFlagValueImpl flagValue = new LongFlagValueImpl();
        store = new ish(flagValue);
    }

    @Override
    public final LongFlagValue cB() {
        return (LongFlagValue) ((ish) store).a;
    }
}
