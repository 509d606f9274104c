package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplD to an InstanceSupplier. get() casts
 * that supplier's instance field back to BooleanFlagSnapshotB. Callers reach it through the public
 * INSTANCE.
 */
public final class CachedBooleanFlagHolderD implements Supplier<BooleanFlagSnapshotB> {
    public static final CachedBooleanFlagHolderD INSTANCE = new CachedBooleanFlagHolderD();
    private final Supplier store;

    public CachedBooleanFlagHolderD() {
        BooleanFlagValueImplD flagValue = new BooleanFlagValueImplD();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotB get() {
        return (BooleanFlagSnapshotB) ((InstanceSupplier) store).instance;
    }
}
