package unnamed;

public final class TimingFlagsHolder implements ise {
    public static final TimingFlagsHolder INSTANCE = new TimingFlagsHolder();
    private final ise delegate;

    public TimingFlagsHolder() {
        TimingFlagsImpl flags = new TimingFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final TimingFlags cB() {
        return (TimingFlags) ((ish) this.delegate).a;
    }
}
