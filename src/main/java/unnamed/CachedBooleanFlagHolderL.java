package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplL to an InstanceSupplier. get() casts
 * that supplier's instance field back to BooleanFlagSnapshotG. Callers reach it through the public
 * INSTANCE.
 */
public final class CachedBooleanFlagHolderL implements Supplier<BooleanFlagSnapshotG> {
    public static final CachedBooleanFlagHolderL INSTANCE = new CachedBooleanFlagHolderL();
    private final Supplier store;

    public CachedBooleanFlagHolderL() {
        BooleanFlagValueImplL flagValue = new BooleanFlagValueImplL();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotG get() {
        return (BooleanFlagSnapshotG) ((InstanceSupplier) store).instance;
    }
}
