/*
 * Exposes one LogFlagsImpl, built during class initialization, as a Guava Supplier of LogFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class LogFlagsHolder implements Supplier<LogFlags> {
    public static final LogFlagsHolder INSTANCE = new LogFlagsHolder();
    private final Supplier delegate;

    public LogFlagsHolder() {
        LogFlagsImpl flags = new LogFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final LogFlags get() {
        return (LogFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
