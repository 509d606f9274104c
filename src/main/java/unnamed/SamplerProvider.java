/*
 * Supplier that builds a new RandomSampler on each get(), using the samplingProbability of the
 * config the lazy resolves to.
 */
package unnamed;

import dagger.Lazy;

public final class SamplerProvider implements Supplier {
    public final SamplerFactory sampler;
    public final Lazy configProvider;

    public SamplerProvider(SamplerFactory sampler, Lazy configProvider) {
        this.sampler = sampler;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        SamplerFactory sampler = this.sampler;
        Lazy configProvider = this.configProvider;
        int sourceId = TraceCollector.sourceId;
        return sampler.createSampler(((SamplingProbabilityConfig) configProvider.get()).samplingProbability);
    }
}
