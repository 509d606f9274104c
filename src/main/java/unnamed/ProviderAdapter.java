/*
 * Resolves a MetricConfig in three steps. The eao held in the wrapped provider's field a is given
 * ComponentProvider.defaultConfigProvider through b. The resulting provider's a() is called, and
 * the result passes through eve.f.
 */
package unnamed;

public final class ProviderAdapter implements evb<MetricConfig> {
  private final ewr<eao<ewr<MetricConfig>>> providers;

  @Override
  public final MetricConfig a() {
    MetricConfig config = (MetricConfig) ((ewr) ((eao) ((evc) providers).a).b(ComponentProvider.defaultConfigProvider)).a();
    eve.f(config);
    return config;
  }

  public ProviderAdapter(ewr<eao<ewr<MetricConfig>>> providers) {
    this.providers = providers;
  }
}
