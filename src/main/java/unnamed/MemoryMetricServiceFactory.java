/*
 * Builds a new MemoryMetricServiceImpl on each get call. It resolves the recorder factory,
 * application, executor and memory capture from their providers at that moment. The configuration
 * provider itself is handed over unresolved, so configuration is read each time the service uses
 * it.
 */
package unnamed;

import android.app.Application;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/** Factory that creates {@link MemoryMetricServiceImpl}. */
public final class MemoryMetricServiceFactory implements ProviderFactory {
  private final Provider<MetricRecorderFactory> taskRunnerFactoryProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AsyncExecutor> executorServiceProvider;
  private final Provider<MemoryConfigurations> configProvider;
  private final Provider<MemoryUsageCapture>
      memorySettingsProvider;

  public MemoryMetricServiceFactory(
      Provider<MetricRecorderFactory> taskRunnerFactoryProvider,
      Provider<Application> applicationProvider,
      Provider<AsyncExecutor> executorServiceProvider,
      Provider<MemoryConfigurations> configProvider,
      Provider<MemoryUsageCapture>
          memorySettingsProvider) {
    this.taskRunnerFactoryProvider = taskRunnerFactoryProvider;
    this.applicationProvider = applicationProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.configProvider = configProvider;
    this.memorySettingsProvider = memorySettingsProvider;
  }

  @Override
  public final Object get() {
    MetricRecorderFactory taskRunnerFactory =
        ((MetricRecorderFactorySource) taskRunnerFactoryProvider).get();
    RuntimeChecks.ensureInitialized();
    // The application and settings providers are cast to InstanceFactory and
    // MemoryMetricSettingsFactory, and the recorder factory provider to
    // MetricRecorderFactorySource, so any other provider type throws ClassCastException here.
    return new MemoryMetricServiceImpl(
        taskRunnerFactory,
        (Application) ((InstanceFactory) applicationProvider).get(),
        executorServiceProvider.get(),
        configProvider,
        ((MemoryMetricSettingsFactory) memorySettingsProvider).get());
  }
}
