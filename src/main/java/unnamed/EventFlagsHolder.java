package unnamed;

public final class EventFlagsHolder implements ise {
    public static final EventFlagsHolder INSTANCE = new EventFlagsHolder();
    private final ise delegate;

    public EventFlagsHolder() {
        EventFlagsImpl flags = new EventFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final EventFlags cB() {
        return (EventFlags) ((ish) this.delegate).a;
    }
}
