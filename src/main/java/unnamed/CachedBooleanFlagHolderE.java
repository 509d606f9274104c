package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplE to an InstanceSupplier. get() casts
 * that supplier's instance field back to BooleanFlagSnapshotC. Callers reach it through the public
 * INSTANCE.
 */
public final class CachedBooleanFlagHolderE implements Supplier<BooleanFlagSnapshotC> {
    public static final CachedBooleanFlagHolderE INSTANCE = new CachedBooleanFlagHolderE();
    private final Supplier store;

    public CachedBooleanFlagHolderE() {
        BooleanFlagValueImplE flagValue = new BooleanFlagValueImplE();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final BooleanFlagSnapshotC get() {
        return (BooleanFlagSnapshotC) ((InstanceSupplier) store).instance;
    }
}
