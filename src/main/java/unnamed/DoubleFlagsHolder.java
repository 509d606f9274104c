package unnamed;

public final class DoubleFlagsHolder implements ise {
    public static final DoubleFlagsHolder INSTANCE = new DoubleFlagsHolder();
    private final ise delegate;

    public DoubleFlagsHolder() {
        DoubleFlagsImpl flags = new DoubleFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final DoubleFlags cB() {
        return (DoubleFlags) ((ish) this.delegate).a;
    }
}
