package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new FlagValueImplP to an InstanceSupplier. get() casts that
 * supplier's instance field back to FlagValueP, whose five booleans are read individually.
 */
public final class CachedFlagHolderP implements Supplier<FlagValueP> {
    public static final CachedFlagHolderP INSTANCE = new CachedFlagHolderP();
    private final Supplier store;

    public CachedFlagHolderP() {
        FlagValueImplP flagValue = new FlagValueImplP();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueP get() {
        return (FlagValueP) ((InstanceSupplier) store).instance;
    }
}
