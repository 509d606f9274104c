package unnamed;

import android.content.Context;

/**
 * Creates {@link NetworkCollector} instances from the settings provider and the context.
 */
public final class NetworkCollectorFactory
    implements ValueFactory<NetworkCollector> {
  private final ValueProvider<NetworkSettings> settings;
  private final ValueProvider<Context> context;

  public NetworkCollectorFactory(ValueProvider<NetworkSettings> settings, ValueProvider<Context> context) {
    this.settings = settings;
    this.context = context;
  }

  @Override public NetworkCollector get() {
    // The context provider must be a ConstantProvider, because its value is cast to Context; any
    // other provider type throws ClassCastException.
    return new NetworkCollector(settings, (Context) ((ConstantProvider) context).value);
  }
}
