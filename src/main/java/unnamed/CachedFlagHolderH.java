package unnamed;

import com.google.common.base.Supplier;

public final class CachedFlagHolderH implements Supplier<FlagValueH> {
    public static final CachedFlagHolderH INSTANCE = new CachedFlagHolderH();
    private final Supplier store;

    public CachedFlagHolderH() {
        FlagValueImplH flagValue = new FlagValueImplH();
        store = new ish(flagValue);
    }

    @Override
    public final FlagValueH get() {
        return (FlagValueH) ((ish) store).a;
    }
}
