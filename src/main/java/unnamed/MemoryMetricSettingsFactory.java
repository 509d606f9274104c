/*
 * Creates a new MemoryUsageCapture on every get call. It passes along the configuration provider
 * and the two Boolean providers without resolving them, so their values are read later by the
 * capture. Only the application is resolved here, read straight from the InstanceFactory's
 * instance through get(). Any other provider type for the application causes a ClassCastException.
 */
package unnamed;

import android.app.Application;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/** Factory for creating {@link MemoryUsageCapture}. */
public final class MemoryMetricSettingsFactory implements ProviderFactory<MemoryUsageCapture> {
  private final Provider<MemoryConfigurations> configProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<Boolean> memoryEventCauseProvider;
  private final Provider<Boolean> gcEventCauseProvider;

  public MemoryMetricSettingsFactory(
      Provider<MemoryConfigurations> configProvider,
      Provider<Application> applicationProvider,
      Provider<Boolean> memoryEventCauseProvider,
      Provider<Boolean> gcEventCauseProvider) {
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.memoryEventCauseProvider = memoryEventCauseProvider;
    this.gcEventCauseProvider = gcEventCauseProvider;
  }

  @Override
  public final MemoryUsageCapture get() {
    return new MemoryUsageCapture(
        configProvider,
        (Application) ((InstanceFactory) applicationProvider).get(),
        memoryEventCauseProvider,
        gcEventCauseProvider);
  }
}
