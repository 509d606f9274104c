/*
 * Dagger factory that returns a new SamplerFactory on every get(), each wrapping the same Random
 * provider; no factory instance is shared between calls.
 */
package unnamed;

import java.util.Random;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SamplerFactoryProvider implements Factory<SamplerFactory> {
    private final Provider<Random> randomProvider;

    public SamplerFactoryProvider(Provider<Random> randomProvider) {
        this.randomProvider = randomProvider;
    }

    @Override
    public final SamplerFactory get() {
        Provider<Random> randomProvider = this.randomProvider;
        return new SamplerFactory(randomProvider);
    }
}
