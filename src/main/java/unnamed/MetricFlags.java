package unnamed;

/** Which kinds of performance metric the app records (MetricFlagsImpl reads them from flags). */
public interface MetricFlags {
    boolean isLatencyMetricEnabled();

    boolean isCountMetricEnabled();

    boolean isSizeMetricEnabled();

    boolean isErrorMetricEnabled();

    boolean isNetworkMetricEnabled();

    boolean isPerformanceMetricEnabled();
}
