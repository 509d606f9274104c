package unnamed;

import com.google.common.base.Supplier;

/**
 * Singleton Supplier that hands a new FlagValueImplG to an InstanceSupplier, and get() casts that
 * supplier's instance field back. The static getConfig() is a shortcut through INSTANCE to the
 * parsed FeatureConfigProto flag; the other values need get().
 */
public final class CachedFlagHolderG implements Supplier<FlagValueG> {
    public static final CachedFlagHolderG INSTANCE = new CachedFlagHolderG();
    private final Supplier store;

    public CachedFlagHolderG() {
        FlagValueImplG flagValue = new FlagValueImplG();
        store = new InstanceSupplier(flagValue);
    }

    public static FeatureConfigProto getConfig() {
        return INSTANCE.get().getConfig();
    }

    @Override
    public final FlagValueG get() {
        return (FlagValueG) ((InstanceSupplier) store).instance;
    }
}
