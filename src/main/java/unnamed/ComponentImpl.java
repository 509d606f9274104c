/*
 * Holds the component's bindings as public fields that other code reads and assigns directly. Most
 * are Optional2 wrappers around a Provider or Supplier of a configuration type; the rest are a
 * Supplier of the Initializer set, an optional threads config and the Android Context. The class
 * declares no methods or constructor, so every field starts null until something assigns it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import javax.inject.Provider;

public final class ComponentImpl implements Component {
    public Optional2<Supplier<SharedPreferences>> preferencesProvider;
    public Optional2<Provider<DebugMemoryConfigurations>> debugMemoryProvider;
    public Optional2<Provider<SamplingBufferConfigurations>> samplingBufferProvider;
    public Optional2<Provider<GeneralConfigurations>> generalProvider;
    public Optional2<Provider<ExtraConfig>> extraConfigProvider;
    public Optional2<Provider<PrimesConfigurations>> primesProvider;
    public Optional2<Provider<MemoryConfigurations>> memoryProvider;
    public Optional2<Provider<TraceWriter>> traceWriterProvider;
    public Optional2<Provider<RateLimitConfigurations>> rateLimitProvider;
    public Optional2<Provider<TraceSettings>> traceSettingsProvider;
    public Optional2<Provider<TraceConfigurations>> traceConfigurationsProvider;
    public Optional2<Provider<NetworkConfigurations>> networkProvider;
    public Optional2<Provider<ConfigurationsDefault>> configurationsDefaultProvider;
    public Optional2<Provider<TikTokTraceConfigurations>> tikTokTraceProvider;
    public Optional2<Provider<Boolean>> booleanProvider;
    public Supplier<Set<Initializer>> dataSources;
    public Optional2<PrimesThreadsConfig> threadsConfig;
    public Context context;
}
