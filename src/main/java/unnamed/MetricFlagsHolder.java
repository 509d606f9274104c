package unnamed;

public final class MetricFlagsHolder implements ise {
    public static final MetricFlagsHolder INSTANCE = new MetricFlagsHolder();
    private final ise delegate;

    public MetricFlagsHolder() {
        MetricFlagsImpl flags = new MetricFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final MetricFlags cB() {
        return (MetricFlags) ((ish) this.delegate).a;
    }
}
