/*
 * Exposes one UploadFlagsImpl, built during class initialization, as a Guava Supplier of
 * UploadFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class UploadFlagsHolder implements Supplier<UploadFlags> {
    public static final UploadFlagsHolder INSTANCE = new UploadFlagsHolder();
    private final Supplier delegate;

    public UploadFlagsHolder() {
        UploadFlagsImpl flags = new UploadFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final UploadFlags get() {
        return (UploadFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
