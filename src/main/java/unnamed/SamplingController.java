/*
 * Controller that keeps the current RandomSampler in an AtomicReference. The constructor registers
 * with the trace registry and installs a sampler of probability 1.0. start() submits a
 * ConfigFetchTask that replaces that sampler from configuration, so readers see the 1.0 sampler
 * until the task finishes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import javax.inject.Provider;
import dagger.Lazy;

final class SamplingController extends AbstractController implements Startable, TraceListener {
    public final AtomicReference<RandomSampler> samplingResult = new AtomicReference<>();
    private final ScheduledExecutor executor;
    public final Lazy<TikTokTraceConfigurations> tikTokConfigs;
    public final Lazy<TraceConfigurations> traceConfigs;
    public final SamplerFactory samplerFactory;

    public SamplingController(TraceRegistry registry, ScheduledExecutor executor, Lazy<TikTokTraceConfigurations> tikTokConfigs, Lazy<TraceConfigurations> traceConfigs, Provider<ProtoMessage> storedConfigProvider, SamplerFactory samplerFactory) {
        this.executor = executor;
        this.tikTokConfigs = tikTokConfigs;
        this.traceConfigs = traceConfigs;
        this.samplerFactory = samplerFactory;
        // The registry receives the static default-configurations lazy, not the injected
        // traceConfigs.
        registry.register(executor, DefaultTraceConfigurationsProvider.INSTANCE, storedConfigProvider);
        Provider<Integer> provider = new TraceRateLimitProvider(tikTokConfigs);
        this.samplingResult.set(samplerFactory.createSampler(1.0f));
    }

    @Override
    public final void start() {
        ExecutorHelper.execute(new ConfigFetchTask(this), this.executor);
    }
}
