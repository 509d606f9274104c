/*
 * Builds a new PrimesService on each a() call from providers supplied at construction. The frame
 * metric service and the lifecycle source are fetched with a() at build time. The boolean option
 * is read from the evc field a. The metric services, configuration source and dispatcher are
 * passed as providers, not values.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ServiceFactory2 implements evb<PrimesService> {
  /**
   * Must be an evc, because a() casts it to read field a instead of calling a().
   */
  private final ewr<Context> contextProvider;

  private final ewr<FrameMetricService> frameMetricServiceProvider;

  private final ewr<Set<MetricService>> metricServicesProvider;

  private final ewr<ConfigurationSource> configurationSourceProvider;

  private final ewr<MetricDispatcher> metricDispatcherProvider;

  /**
   * Also cast to evc; its field a must hold the eao handed to PrimesService.
   */
  private final ewr<eao<Boolean>> booleanProvider;

  private final ewr<LifecycleSource> lifecycleSourceProvider;

  @Override
  public final PrimesService a() {
    // The context is read but not passed on.
    Context context = (Context) ((evc) contextProvider).a;
    // The frame metric service and lifecycle source are fetched again on every call, so whether
    // instances are shared depends on their providers.
    return new PrimesService(frameMetricServiceProvider.a(), metricServicesProvider, configurationSourceProvider, metricDispatcherProvider, (eao) ((evc) booleanProvider).a, lifecycleSourceProvider.a());
  }

  public ServiceFactory2(ewr<Context> contextProvider, ewr<FrameMetricService> frameMetricServiceProvider,
      ewr<Set<MetricService>> metricServicesProvider, ewr<ConfigurationSource> configurationSourceProvider,
      ewr<MetricDispatcher> metricDispatcherProvider,
      ewr<eao<Boolean>> booleanProvider, ewr<LifecycleSource> lifecycleSourceProvider) {
    this.contextProvider = contextProvider;
    this.frameMetricServiceProvider = frameMetricServiceProvider;
    this.metricServicesProvider = metricServicesProvider;
    this.configurationSourceProvider = configurationSourceProvider;
    this.metricDispatcherProvider = metricDispatcherProvider;
    this.booleanProvider = booleanProvider;
    this.lifecycleSourceProvider = lifecycleSourceProvider;
  }
}
