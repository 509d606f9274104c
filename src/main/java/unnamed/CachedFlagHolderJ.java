package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new FlagValueImplJ to an InstanceSupplier. get() casts that
 * supplier's instance field back to FlagValueJ, giving access to its config and two booleans.
 */
public final class CachedFlagHolderJ implements Supplier<FlagValueJ> {
    public static final CachedFlagHolderJ INSTANCE = new CachedFlagHolderJ();
    private final Supplier store;

    public CachedFlagHolderJ() {
        FlagValueImplJ flagValue = new FlagValueImplJ();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueJ get() {
        return (FlagValueJ) ((InstanceSupplier) store).instance;
    }
}
