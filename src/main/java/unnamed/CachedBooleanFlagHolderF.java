package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplF to an InstanceSupplier. get() casts
 * that supplier's instance field back. INSTANCE is private, so outside code reads the flag only
 * through the static isEnabled().
 */
public final class CachedBooleanFlagHolderF implements Supplier<BooleanFlagSnapshotD> {
    private static final CachedBooleanFlagHolderF INSTANCE = new CachedBooleanFlagHolderF();
    private final Supplier store;

    public CachedBooleanFlagHolderF() {
        BooleanFlagValueImplF flagValue = new BooleanFlagValueImplF();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final BooleanFlagSnapshotD get() {
        return (BooleanFlagSnapshotD) ((InstanceSupplier) store).instance;
    }
}
