/*
 * Singleton Supplier that hands a new BooleanFlagValueImpl to an InstanceSupplier. get() casts
 * that supplier's instance field back. The static isEnabled() goes through INSTANCE, so callers
 * never construct a holder themselves.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class CachedBooleanFlagHolder implements Supplier<BooleanFlagValue> {
    private static final CachedBooleanFlagHolder INSTANCE = new CachedBooleanFlagHolder();
    private final Supplier store;

    public CachedBooleanFlagHolder() {
        BooleanFlagValueImpl flagValue = new BooleanFlagValueImpl();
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
