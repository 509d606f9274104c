package unnamed;

public final class ContextFlagsHolder implements ise {
    public static final ContextFlagsHolder INSTANCE = new ContextFlagsHolder();
    private final ise delegate;

    public ContextFlagsHolder() {
        ContextFlagsImpl flags = new ContextFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final ContextFlags cB() {
        return (ContextFlags) ((ish) this.delegate).a;
    }
}
