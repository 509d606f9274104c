package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new FlagValueImplO to an InstanceSupplier. get() casts that
 * supplier's instance field back to FlagValueO, exposing a long value and a boolean.
 */
public final class CachedFlagHolderO implements Supplier<FlagValueO> {
    public static final CachedFlagHolderO INSTANCE = new CachedFlagHolderO();
    private final Supplier store;

    public CachedFlagHolderO() {
        FlagValueImplO flagValue = new FlagValueImplO();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueO get() {
        return (FlagValueO) ((InstanceSupplier) store).instance;
    }
}
