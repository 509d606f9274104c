/*
 * Exposes one TimingFlagsImpl, built when INSTANCE initializes, as a Guava Supplier of
 * TimingFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class TimingFlagsHolder implements Supplier<TimingFlags> {
    public static final TimingFlagsHolder INSTANCE = new TimingFlagsHolder();
    private final Supplier delegate;

    public TimingFlagsHolder() {
        TimingFlagsImpl flags = new TimingFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final TimingFlags get() {
        return (TimingFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
