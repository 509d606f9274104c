/*
 * Exposes one ContextFlagsImpl, built during class initialization, as a Guava Supplier of
 * ContextFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class ContextFlagsHolder implements Supplier<ContextFlags> {
    public static final ContextFlagsHolder INSTANCE = new ContextFlagsHolder();
    private final Supplier delegate;

    /**
     * A holder made through this public constructor builds another ContextFlagsImpl, but it reads
     * the same static delegate.
     */
    public ContextFlagsHolder() {
        ContextFlagsImpl flags = new ContextFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final ContextFlags get() {
        return (ContextFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
