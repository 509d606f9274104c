package unnamed;

public final class LogFlagsHolder implements ise {
    public static final LogFlagsHolder INSTANCE = new LogFlagsHolder();
    private final ise delegate;

    public LogFlagsHolder() {
        LogFlagsImpl flags = new LogFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final LogFlags cB() {
        return (LogFlags) ((ish) this.delegate).a;
    }
}
