package unnamed;

public final class CounterFlagsHolder implements ise {
    public static final CounterFlagsHolder INSTANCE = new CounterFlagsHolder();
    private final ise delegate;

    public CounterFlagsHolder() {
        CounterFlagsImpl flags = new CounterFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final CounterFlags cB() {
        return (CounterFlags) ((ish) this.delegate).a;
    }
}
