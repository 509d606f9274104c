/*
 * Creates a RandomSampler on each call with the given probability, taking a Random from the
 * provider every time.
 */
package unnamed;

import java.util.Objects;
import java.util.Random;
import javax.inject.Provider;

public final class SamplerFactory {
    private final Provider<Random> randomProvider;

    public SamplerFactory(Provider<Random> randomProvider) {
        // getClass() acts as a null check, throwing NullPointerException for a null provider.
        randomProvider.getClass();
        this.randomProvider = randomProvider;
    }

    public final RandomSampler createSampler(float samplingProbability) {
        // requireNonNull rejects a provider that returns null.
        return new RandomSampler(Objects.requireNonNull(this.randomProvider.get()), samplingProbability);
    }
}
