/*
 * Second stage of sampler setup. It does no work of its own and only submits a
 * FetchSamplingConfigTask, carrying the same sampler, factory and providers, to the executor. When
 * the unlock receiver runs this task, the hop moves the config fetch back onto the executor rather
 * than the thread that delivered the broadcast.
 */
package unnamed;

import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.Lazy;

public final class SamplerSetupTask implements Runnable {
    public final Sampler sampler;
    public final SamplingStrategyFactory samplerFactory;
    public final Lazy configProvider;
    public final Provider storedConfigProvider;
    public final Executor executor;

    public SamplerSetupTask(Sampler sampler, SamplingStrategyFactory samplerFactory, Lazy configProvider, Provider storedConfigProvider, Executor executor) {
        this.sampler = sampler;
        this.samplerFactory = samplerFactory;
        this.configProvider = configProvider;
        this.storedConfigProvider = storedConfigProvider;
        this.executor = executor;
    }

    @Override
    public final void run() {
        Sampler sampler = this.sampler;
        SamplingStrategyFactory samplerFactory = this.samplerFactory;
        Lazy configProvider = this.configProvider;
        Provider provider = this.storedConfigProvider;
        Executor executor = this.executor;
        ExecutorHelper.execute(new FetchSamplingConfigTask(sampler, samplerFactory, configProvider, provider), executor);
    }
}
