package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new FlagValueImplN to an InstanceSupplier. get() casts that
 * supplier's instance field back to BooleanFlagSnapshotI, the interface FlagValueImplN implements.
 */
public final class CachedFlagHolderN implements Supplier<BooleanFlagSnapshotI> {
    public static final CachedFlagHolderN INSTANCE = new CachedFlagHolderN();
    private final Supplier store;

    public CachedFlagHolderN() {
        FlagValueImplN flagValue = new FlagValueImplN();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotI get() {
        return (BooleanFlagSnapshotI) ((InstanceSupplier) store).instance;
    }
}
