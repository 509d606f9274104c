/*
 * Exposes one MetricFlagsImpl, built when INSTANCE initializes, as a Guava Supplier of
 * MetricFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class MetricFlagsHolder implements Supplier<MetricFlags> {
    public static final MetricFlagsHolder INSTANCE = new MetricFlagsHolder();
    private final Supplier delegate;

    public MetricFlagsHolder() {
        MetricFlagsImpl flags = new MetricFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final MetricFlags get() {
        return (MetricFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
