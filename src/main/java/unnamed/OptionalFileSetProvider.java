/*
 * Yields the storage metric service as a present value only when monitoring is not disabled, the
 * device runs API 24 or later and the capture config is enabled; otherwise it yields the shared
 * absent value.
 */
package unnamed;

import android.os.Build;

public final class OptionalFileSetProvider implements BindingFactory<OptionalValue<MetricService>> {
    private final ValueSource<MetricService> fileProvider;
    private final ValueSource<MonitoringConfig> settingsProvider;
    private final ValueSource<CaptureConfig> configProvider;

    public OptionalFileSetProvider(final ValueSource<MetricService> fileProvider,
            final ValueSource<MonitoringConfig> settingsProvider, final ValueSource<CaptureConfig> configProvider) {
        this.fileProvider = fileProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final OptionalValue<MetricService> get() {
        final ValueSource<MetricService> fileProvider = this.fileProvider;
        // Both settings and config are fetched before the test, so each call queries both sources
        // even when the API level alone rules the service out.
        final MonitoringConfig settings = settingsProvider.get();
        final CaptureConfig config = ((CaptureConfigProvider) configProvider).get();
        OptionalValue optional;
        // Requires API 24 or later, monitoring not disabled and the capture enabled.
        if (!settings.disabled && Build.VERSION.SDK_INT >= 24 && config.isEnabled()) {
            // The cast through Object requires fileProvider to be a StorageMetricServiceFactory at
            // run time, despite its declared type.
            optional = OptionalValue.of(((StorageMetricServiceFactory) (Object) fileProvider).get());
        } else {
            optional = AbsentValue.INSTANCE;
        }
        NullChecks.checkNotNull(optional, "Cannot return null from a non-@Nullable @Provides method");
        return optional;
    }
}
