package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplI to an InstanceSupplier. get() casts
 * that supplier's instance field back. INSTANCE is private, so outside code reads the flag only
 * through the static isEnabled().
 */
public final class CachedBooleanFlagHolderI implements Supplier<BooleanFlagSnapshotE> {
    private static final CachedBooleanFlagHolderI INSTANCE = new CachedBooleanFlagHolderI();
    private final Supplier store;

    public CachedBooleanFlagHolderI() {
        BooleanFlagValueImplI flagValue = new BooleanFlagValueImplI();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotE get() {
        return (BooleanFlagSnapshotE) ((InstanceSupplier) store).instance;
    }
}
