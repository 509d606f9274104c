package unnamed;

public final class CachedFlagHolderH implements ise {
    public static final CachedFlagHolderH INSTANCE = new CachedFlagHolderH();
    private final ise store;

    public CachedFlagHolderH() {
        FlagValueImplH flagValue = new FlagValueImplH();
        store = new ish(flagValue);
    }

    @Override
    public final FlagValueH cB() {
        return (FlagValueH) ((ish) store).a;
    }
}
