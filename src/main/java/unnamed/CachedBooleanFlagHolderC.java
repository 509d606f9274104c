package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplC to an InstanceSupplier. get() casts
 * that supplier's instance field back to BooleanFlagSnapshot. Callers reach it through the public
 * INSTANCE.
 */
public final class CachedBooleanFlagHolderC implements Supplier<BooleanFlagSnapshot> {
    public static final CachedBooleanFlagHolderC INSTANCE = new CachedBooleanFlagHolderC();
    private final Supplier store;

    public CachedBooleanFlagHolderC() {
        BooleanFlagValueImplC flagValue = new BooleanFlagValueImplC();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshot get() {
        return (BooleanFlagSnapshot) ((InstanceSupplier) store).instance;
    }
}
