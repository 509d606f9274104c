/*
 * Holder of the three providers needed to build a sampler; none is resolved here.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class SamplerDependencies {
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SamplingStrategyFactory> samplerFactoryProvider;

    public SamplerDependencies(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<SamplingStrategyFactory> samplerFactoryProvider) {
        this.contextProvider = contextProvider;
        // getClass() throws NullPointerException on a null executor provider, so construction
        // fails early; the other two providers are stored without that check.
        executorProvider.getClass();
        this.executorProvider = executorProvider;
        this.samplerFactoryProvider = samplerFactoryProvider;
    }
}
