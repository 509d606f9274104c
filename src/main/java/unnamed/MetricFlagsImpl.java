/*
 * Six metric switches, all defaulting to false, at slots 0 through 5 of an IndexedFlags built with
 * 6 over DeskClockFlags.config. Each getter asks the shared static delegate for its slot on every
 * call.
 */
package unnamed;

public final class MetricFlagsImpl implements MetricFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = DeskClockFlags.config;
        delegate = new IndexedFlags(config, 6);
    }

    @Override // unnamed.MetricFlags
    public final boolean isLatencyMetricEnabled() {
        // Slot 0; every slot used here is below the 6 passed to the constructor.
        return ((Boolean) delegate.booleanFlag(0, "", false).get()).booleanValue();
    }

    @Override // unnamed.MetricFlags
    public final boolean isCountMetricEnabled() {
        return ((Boolean) delegate.booleanFlag(1, "", false).get()).booleanValue();
    }

    @Override // unnamed.MetricFlags
    public final boolean isSizeMetricEnabled() {
        return ((Boolean) delegate.booleanFlag(2, "", false).get()).booleanValue();
    }

    @Override // unnamed.MetricFlags
    public final boolean isErrorMetricEnabled() {
        return ((Boolean) delegate.booleanFlag(3, "", false).get()).booleanValue();
    }

    @Override // unnamed.MetricFlags
    public final boolean isNetworkMetricEnabled() {
        return ((Boolean) delegate.booleanFlag(4, "", false).get()).booleanValue();
    }

    @Override // unnamed.MetricFlags
    public final boolean isPerformanceMetricEnabled() {
        // Slot 5, the highest index used here.
        return ((Boolean) delegate.booleanFlag(5, "", false).get()).booleanValue();
    }
}
