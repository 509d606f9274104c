package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new LongFlagValueImpl to an InstanceSupplier. get() casts that
 * supplier's instance field back to LongFlagValue, exposing getMillis() and isEnabled() to
 * callers.
 */
public final class CachedLongFlagHolder implements Supplier<LongFlagValue> {
    public static final CachedLongFlagHolder INSTANCE = new CachedLongFlagHolder();
    private final Supplier store;

    public CachedLongFlagHolder() {
        LongFlagValueImpl flagValue = new LongFlagValueImpl();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final LongFlagValue get() {
        return (LongFlagValue) ((InstanceSupplier) store).instance;
    }
}
