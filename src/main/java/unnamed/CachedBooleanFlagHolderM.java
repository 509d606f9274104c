package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplM to an InstanceSupplier. get() casts
 * that supplier's instance field back to BooleanFlagSnapshotH. Callers reach it through the public
 * INSTANCE.
 */
public final class CachedBooleanFlagHolderM implements Supplier<BooleanFlagSnapshotH> {
    public static final CachedBooleanFlagHolderM INSTANCE = new CachedBooleanFlagHolderM();
    private final Supplier store;

    public CachedBooleanFlagHolderM() {
        BooleanFlagValueImplM flagValue = new BooleanFlagValueImplM();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotH get() {
        return (BooleanFlagSnapshotH) ((InstanceSupplier) store).instance;
    }
}
