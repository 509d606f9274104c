/*
 * Wraps one StartupFlagsImpl and adds isStartupEnabled, a static shortcut that reads it through
 * INSTANCE.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class StartupFlagsFacade implements Supplier<StartupFlags> {
    public static final StartupFlagsFacade INSTANCE = new StartupFlagsFacade();
    private final Supplier delegate;

    public StartupFlagsFacade() {
        StartupFlagsImpl flags = new StartupFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    /**
     * Reads StartupFlagsImpl slot 10, which defaults to false.
     */
    public static boolean isStartupEnabled() {
        return INSTANCE.get().isStartupEnabled();
    }

    @Override // com.google.common.base.Supplier
    public final StartupFlags get() {
        return (StartupFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
