/*
 * Exposes one EventFlagsImpl, built when INSTANCE initializes, as a Guava Supplier of EventFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class EventFlagsHolder implements Supplier<EventFlags> {
    public static final EventFlagsHolder INSTANCE = new EventFlagsHolder();
    private final Supplier delegate;

    public EventFlagsHolder() {
        EventFlagsImpl flags = new EventFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final EventFlags get() {
        return (EventFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
