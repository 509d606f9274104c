/*
 * Exposes one CounterFlagsImpl as a Guava Supplier of CounterFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class CounterFlagsHolder implements Supplier<CounterFlags> {
    /**
     * Built during class initialization, so the first access also runs CounterFlagsImpl's static
     * block.
     */
    public static final CounterFlagsHolder INSTANCE = new CounterFlagsHolder();
    private final Supplier delegate;

    public CounterFlagsHolder() {
        CounterFlagsImpl flags = new CounterFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final CounterFlags get() {
        return (CounterFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
