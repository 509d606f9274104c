/*
 * Exposes one SyncFlagsImpl, built during class initialization, as a Guava Supplier of SyncFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class SyncFlagsHolder implements Supplier<SyncFlags> {
    public static final SyncFlagsHolder INSTANCE = new SyncFlagsHolder();
    private final Supplier delegate;

    public SyncFlagsHolder() {
        SyncFlagsImpl flags = new SyncFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final SyncFlags get() {
        // The cast holds because delegate is final and only set to an InstanceSupplier.
        return (SyncFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
