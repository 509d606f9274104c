package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new LongFlagValueImplC to an InstanceSupplier, and get() casts
 * that supplier's instance field back. The static isEnabled() and isActive() shortcuts go through
 * INSTANCE; getMillis() is reached only via get().
 */
public final class CachedLongFlagHolderC implements Supplier<LongFlagValueC> {
    public static final CachedLongFlagHolderC INSTANCE = new CachedLongFlagHolderC();
    private final Supplier store;

    public CachedLongFlagHolderC() {
        LongFlagValueImplC flagValue = new LongFlagValueImplC();
        store = new InstanceSupplier(flagValue);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    public static boolean isActive() {
        return INSTANCE.get().isActive();
    }

    @Override
    public final LongFlagValueC get() {
        return (LongFlagValueC) ((InstanceSupplier) store).instance;
    }
}
