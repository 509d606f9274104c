/*
 * Two-mode Dagger factory whose providers mean different things depending on state. With state 0,
 * the six-provider constructor's default, get() builds a SamplingController; with any other state
 * it builds a TraceController. The seven-argument constructor stores its arguments in another
 * order, so in that mode storedConfigProvider yields the registry and samplerFactoryProvider the
 * scheduled executor. Each get() returns a new object, and the DoubleCheck lazies resolve their
 * providers at most once per built object.
 */
package unnamed;

import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.Lazy;

public final class TraceControllerFactory implements Factory {
    private final Provider executorProvider;
    private final Provider schedulerProvider;
    private final Provider traceConfigsProvider;
    private final Provider defaultConfigsProvider;
    private final Provider storedConfigProvider;
    private final Provider samplerFactoryProvider;
    /**
     * 0 selects the SamplingController branch; only the seven-argument constructor sets another
     * value.
     */
    private int state;

    public TraceControllerFactory(Provider<TraceRegistry> executorProvider, Provider<ScheduledExecutor> schedulerProvider, Provider<TikTokTraceConfigurations> traceConfigsProvider, Provider<TraceConfigurations> defaultConfigsProvider, Provider<ProtoMessage> storedConfigProvider, Provider<SamplerFactory> samplerFactoryProvider) {
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.traceConfigsProvider = traceConfigsProvider;
        this.defaultConfigsProvider = defaultConfigsProvider;
        this.storedConfigProvider = storedConfigProvider;
        this.samplerFactoryProvider = samplerFactoryProvider;
    }

    public TraceControllerFactory(Provider storedConfigProvider, Provider samplerFactoryProvider, Provider executorProvider, Provider schedulerProvider, Provider traceConfigsProvider, Provider defaultConfigsProvider, int state) {
        this.state = state;
        this.storedConfigProvider = storedConfigProvider;
        this.samplerFactoryProvider = samplerFactoryProvider;
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.traceConfigsProvider = traceConfigsProvider;
        this.defaultConfigsProvider = defaultConfigsProvider;
    }

    @Override
    public final Object get() {
        switch (this.state) {
            case 0:
                // In this branch executorProvider yields the TraceRegistry, and the cast succeeds
                // only for a TraceRegistryProvider.
                TraceRegistry registry = ((TraceRegistryProvider) this.executorProvider).get();
                ScheduledExecutor scheduler = (ScheduledExecutor) this.schedulerProvider.get();
                // Both lazies are new on each call, so each controller resolves its configs at
                // most once and only when first asked.
                Lazy tikTokConfigs = DoubleCheck.lazy(this.traceConfigsProvider);
                Lazy traceConfigs = DoubleCheck.lazy(this.defaultConfigsProvider);
                Provider storedConfig = this.storedConfigProvider;
                SamplerFactory samplerFactory = ((SamplerFactoryProvider) this.samplerFactoryProvider).get();
                return new SamplingController(registry, scheduler, tikTokConfigs, traceConfigs, storedConfig, samplerFactory);
            default:
                // Field names do not match roles in this branch; the seven-argument constructor's
                // order decides what each provider supplies.
                TraceRegistry registry2 = ((TraceRegistryProvider) this.storedConfigProvider).get();
                ScheduledExecutor scheduler2 = (ScheduledExecutor) this.samplerFactoryProvider.get();
                Executor executor = (Executor) this.executorProvider.get();
                Lazy lazyScheduler = DoubleCheck.lazy(this.schedulerProvider);
                Provider traceConfigs2 = this.traceConfigsProvider;
                Lazy lazyDefaultConfigs = DoubleCheck.lazy(this.defaultConfigsProvider);
                return new TraceController(registry2, scheduler2, executor, lazyScheduler, traceConfigs2, lazyDefaultConfigs);
        }
    }
}
