package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplQ to an InstanceSupplier. get() casts
 * that supplier's instance field back to BooleanFlagValueQ. Callers reach it through the public
 * INSTANCE.
 */
public final class CachedBooleanFlagHolderQ implements Supplier<BooleanFlagValueQ> {
    public static final CachedBooleanFlagHolderQ INSTANCE = new CachedBooleanFlagHolderQ();
    private final Supplier store;

    public CachedBooleanFlagHolderQ() {
        BooleanFlagValueImplQ flagValue = new BooleanFlagValueImplQ();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagValueQ get() {
        return (BooleanFlagValueQ) ((InstanceSupplier) store).instance;
    }
}
