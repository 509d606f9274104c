package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new FlagValueImplH to an InstanceSupplier. get() casts that
 * supplier's instance field back to FlagValueH, whose six values are then read individually.
 */
public final class CachedFlagHolderH implements Supplier<FlagValueH> {
    public static final CachedFlagHolderH INSTANCE = new CachedFlagHolderH();
    private final Supplier store;

    public CachedFlagHolderH() {
        FlagValueImplH flagValue = new FlagValueImplH();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final FlagValueH get() {
        return (FlagValueH) ((InstanceSupplier) store).instance;
    }
}
