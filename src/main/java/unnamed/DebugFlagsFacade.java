/*
 * Wraps one DebugFlagsImpl in an InstanceSupplier and adds isDebugMode, a static shortcut that
 * reads it through INSTANCE.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class DebugFlagsFacade implements Supplier<DebugFlags> {
    public static final DebugFlagsFacade INSTANCE = new DebugFlagsFacade();
    private final Supplier delegate;

    public DebugFlagsFacade() {
        DebugFlagsImpl flags = new DebugFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    /**
     * Spares callers the INSTANCE.get() step.
     */
    public static boolean isDebugMode() {
        return INSTANCE.get().isDebugMode();
    }

    @Override // com.google.common.base.Supplier
    public final DebugFlags get() {
        return (DebugFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
