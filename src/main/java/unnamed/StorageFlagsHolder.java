/*
 * Exposes one StorageFlagsImpl, built during class initialization, as a Guava Supplier of
 * StorageFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class StorageFlagsHolder implements Supplier<StorageFlags> {
    public static final StorageFlagsHolder INSTANCE = new StorageFlagsHolder();
    private final Supplier delegate;

    public StorageFlagsHolder() {
        StorageFlagsImpl flags = new StorageFlagsImpl();
        // Wrapping the impl fixes the instance that get() returns for this holder's lifetime.
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final StorageFlags get() {
        return (StorageFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
