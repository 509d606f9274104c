/*
 * Dagger factory that assembles a new TraceCollector on each get(). The registry and sampler
 * factory come from casting their providers to concrete provider classes. The config provider is
 * wrapped in a DoubleCheck lazy, so each collector resolves it at most once. The stored-config
 * provider is passed through unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.Lazy;

public final class TraceCollectorFactory implements Factory {
    private final Provider<TraceRegistry> registryProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<SamplingProbabilityConfig> traceConfigProvider;
    private final Provider<ProtoMessage> storedConfigProvider;
    private final Provider<SamplerFactory> samplerFactoryProvider;

    public TraceCollectorFactory(Provider<TraceRegistry> registryProvider, Provider<Executor> executorProvider, Provider<SamplingProbabilityConfig> traceConfigProvider, Provider<ProtoMessage> storedConfigProvider, Provider<SamplerFactory> samplerFactoryProvider) {
        this.registryProvider = registryProvider;
        this.executorProvider = executorProvider;
        this.traceConfigProvider = traceConfigProvider;
        this.storedConfigProvider = storedConfigProvider;
        this.samplerFactoryProvider = samplerFactoryProvider;
    }

    @Override
    public final Object get() {
        // The cast needs this exact provider class; any other implementation throws
        // ClassCastException.
        TraceRegistry registry = ((TraceRegistryProvider) this.registryProvider).get();
        Executor executor = this.executorProvider.get();
        Lazy traceConfig = DoubleCheck.lazy(this.traceConfigProvider);
        Provider storedConfig = this.storedConfigProvider;
        SamplerFactory samplerFactory = ((SamplerFactoryProvider) this.samplerFactoryProvider).get();
        return new TraceCollector(registry, traceConfig, storedConfig, samplerFactory);
    }
}
