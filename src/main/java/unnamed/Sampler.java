/*
 * Holds the sampling state that background tasks fill in: a strategy, a status and a fixed-rate
 * config, all volatile because they are written from an executor task. The constructor sets
 * defaults (the factory's default strategy, status 3, rate Integer.MAX_VALUE). It then hands a
 * SamplerInitializer to the executor, so the fields change asynchronously after construction.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.Lazy;

public final class Sampler {
    public static final LogSource logger = LogSource.of("com/google/android/libraries/performance/primes/sampling/Sampler");
    /**
     * The largest int rate, the same figure TraceConfigurations reports as its rate limit.
     */
    private static final SamplingConfig defaultConfig = SamplingConfig.ofFixedRate(Integer.MAX_VALUE);
    public volatile SamplingStrategy samplingStrategy;
    public volatile int status;
    public volatile SamplingConfig samplingConfig;

    public Sampler(Context applicationContext, Executor executor, SamplingStrategyFactory samplerFactory, Lazy<? extends TraceConfig> configProvider, Provider<ProtoMessage> storedConfigProvider) {
        this.samplingStrategy = SamplingStrategyFactory.defaultStrategy;
        this.status = 3;
        this.samplingConfig = defaultConfig;
        ExecutorHelper.execute(new SamplerInitializer(this, applicationContext, samplerFactory, configProvider, storedConfigProvider, executor), executor);
    }
}
