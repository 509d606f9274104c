package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new LongFlagValueImplB to an InstanceSupplier. get() casts that
 * supplier's instance field back to LongFlagValueB, whose single value is read through getMillis()
 * by callers.
 */
public final class CachedLongFlagHolderB implements Supplier<LongFlagValueB> {
    public static final CachedLongFlagHolderB INSTANCE = new CachedLongFlagHolderB();
    private final Supplier store;

    public CachedLongFlagHolderB() {
        LongFlagValueImplB flagValue = new LongFlagValueImplB();
        store = new InstanceSupplier(flagValue);
    }

    @Override
    public final LongFlagValueB get() {
        return (LongFlagValueB) ((InstanceSupplier) store).instance;
    }
}
