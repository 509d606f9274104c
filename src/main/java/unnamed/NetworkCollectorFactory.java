package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * Creates {@link NetworkCollector} instances from the settings provider and the context.
 */
public final class NetworkCollectorFactory
    implements Factory<NetworkCollector> {
  private final Provider<NetworkSettings> settings;
  private final Provider<Context> context;

  public NetworkCollectorFactory(Provider<NetworkSettings> settings, Provider<Context> context) {
    this.settings = settings;
    this.context = context;
  }

  @Override public NetworkCollector get() {
    // The context provider must be an InstanceFactory, because its value is cast to Context; any
    // other provider type throws ClassCastException.
    return new NetworkCollector(settings, (Context) ((InstanceFactory) context).get());
  }
}
