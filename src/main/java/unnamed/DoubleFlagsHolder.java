/*
 * Exposes one DoubleFlagsImpl as a Guava Supplier of DoubleFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class DoubleFlagsHolder implements Supplier<DoubleFlags> {
    public static final DoubleFlagsHolder INSTANCE = new DoubleFlagsHolder();
    private final Supplier delegate;

    public DoubleFlagsHolder() {
        // Creating the impl runs its static initializer, which also initializes GoogleAuthConfig.
        DoubleFlagsImpl flags = new DoubleFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final DoubleFlags get() {
        return (DoubleFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
