package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new BooleanFlagValueImplK to an InstanceSupplier. get() casts
 * that supplier's instance field back. INSTANCE is private, so outside code reads the flag only
 * through the static isEnabled().
 */
public final class CachedBooleanFlagHolderK implements Supplier<BooleanFlagValue> {
    private static final CachedBooleanFlagHolderK INSTANCE = new CachedBooleanFlagHolderK();
    private final Supplier store;

    public CachedBooleanFlagHolderK() {
        BooleanFlagValueImplK flagValue = new BooleanFlagValueImplK();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final BooleanFlagValue get() {
        return (BooleanFlagValue) ((InstanceSupplier) store).instance;
    }
}
