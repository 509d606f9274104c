package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplB to an InstanceSupplier. get() casts
 * that supplier's instance field back to BooleanFlagValueB. Callers reach it through the public
 * INSTANCE.
 */
public final class CachedBooleanFlagHolderB implements Supplier<BooleanFlagValueB> {
    public static final CachedBooleanFlagHolderB INSTANCE = new CachedBooleanFlagHolderB();
    private final Supplier store;

    public CachedBooleanFlagHolderB() {
        BooleanFlagValueImplB flagValue = new BooleanFlagValueImplB();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagValueB get() {
        return (BooleanFlagValueB) ((InstanceSupplier) store).instance;
    }
}
