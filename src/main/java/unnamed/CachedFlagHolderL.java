package unnamed;

import com.google.common.base.Supplier;

public final class CachedFlagHolderL implements Supplier<FlagValueL> {
    public static final CachedFlagHolderL INSTANCE = new CachedFlagHolderL();
    private final Supplier store;

    public CachedFlagHolderL() {
        FlagValueImplL flagValue = new FlagValueImplL();
        store = new ish(flagValue);
    }

    public static ProtoConfigHolder getHolder() {
        return INSTANCE.get().getHolder();
    }

    @Override
    public final FlagValueL get() {
        return (FlagValueL) ((ish) store).a;
    }
}
