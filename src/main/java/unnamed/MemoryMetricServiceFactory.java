/*
 * Builds a new MemoryMetricServiceImpl on each get call. It resolves the recorder factory,
 * application, executor and memory capture from their providers at that moment. The configuration
 * provider itself is handed over unresolved, so configuration is read each time the service uses
 * it.
 */
package unnamed;

import android.app.Application;

/** Factory that creates {@link MemoryMetricServiceImpl}. */
public final class MemoryMetricServiceFactory implements ProviderFactory {
  private final InstanceProvider<MetricRecorderFactory> taskRunnerFactoryProvider;
  private final InstanceProvider<Application> applicationProvider;
  private final InstanceProvider<AsyncExecutor> executorServiceProvider;
  private final InstanceProvider<MemoryConfigurations> configProvider;
  private final InstanceProvider<MemoryUsageCapture>
      memorySettingsProvider;

  public MemoryMetricServiceFactory(
      InstanceProvider<MetricRecorderFactory> taskRunnerFactoryProvider,
      InstanceProvider<Application> applicationProvider,
      InstanceProvider<AsyncExecutor> executorServiceProvider,
      InstanceProvider<MemoryConfigurations> configProvider,
      InstanceProvider<MemoryUsageCapture>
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
    // The application and settings providers are cast to FixedInstanceProvider and
    // MemoryMetricSettingsFactory, and the recorder factory provider to
    // MetricRecorderFactorySource, so any other provider type throws ClassCastException here.
    return new MemoryMetricServiceImpl(
        taskRunnerFactory,
        (Application) ((FixedInstanceProvider) applicationProvider).instance,
        executorServiceProvider.get(),
        configProvider,
        ((MemoryMetricSettingsFactory) memorySettingsProvider).get());
  }
}
