package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new FlagValueImplL to an InstanceSupplier, and get() casts that
 * supplier's instance field back. The static getHolder() is a shortcut through INSTANCE to the
 * parsed ProtoConfigHolder; every other value needs get().
 */
public final class CachedFlagHolderL implements Supplier<FlagValueL> {
    public static final CachedFlagHolderL INSTANCE = new CachedFlagHolderL();
    private final Supplier store;

    public CachedFlagHolderL() {
        FlagValueImplL flagValue = new FlagValueImplL();
        store = new InstanceSupplier(flagValue);
    }

    public static ProtoConfigHolder getHolder() {
        return INSTANCE.get().getHolder();
    }

    @Override
    public final FlagValueL get() {
        return (FlagValueL) ((InstanceSupplier) store).instance;
    }
}
