/*
 * Chooses a strategy class from a config's mode number, sharing one Random, clock and sketch
 * across every strategy it builds. The number, with 0 treated as 1, is reduced by one and switched
 * on. 1 gives a fixed strategy enabled only for value 1000, 3 a fixed strategy enabled by one
 * random draw, and 4 a rate-limiting strategy. 5 gives a fixed enabled strategy on the default
 * instance, and anything else a fixed enabled strategy on the given config.
 */
package unnamed;

import java.util.Random;

public final class SamplingStrategyFactory {
    /**
     * The strategy every Sampler starts with: the default proto, enabled, for which getSampleRate
     * returns 1000.
     */
    static final SamplingStrategy defaultStrategy = new FixedSamplingStrategy(ProtoMessage.DEFAULT_INSTANCE, true);
    private final Random random;
    private final Clock clock;
    private final DecayingCountMinSketch sketch;

    public SamplingStrategyFactory(Random random, DecayingCountMinSketch sketch, Clock clock) {
        this.random = random;
        this.clock = clock;
        this.sketch = sketch;
    }

    final SamplingStrategy createStrategy(ProtoMessage config) {
        int number = ProtoEnums.getNumber(config.mode);
        if (number == 0) {
            number = 1;
        }
        int forNumber = number - 1;
        switch (forNumber) {
            case 1:
                return new FixedSamplingStrategy(config, config.value == 1000);
            case 3:
                // The draw happens once at creation: value 250 enables the strategy with
                // probability 0.25, and that outcome holds for the strategy's life.
                return new FixedSamplingStrategy(config, (this.random.nextDouble() * 1000.0d) < ((double) config.value));
            case 4:
                // Every rate-limiting strategy from one factory shares the same sketch counters.
                return new RateLimitingStrategy(config, this.random, this.sketch, this.clock);
            case 5:
                config = ProtoMessage.DEFAULT_INSTANCE;
                break;
        }
        return new FixedSamplingStrategy(config, true);
    }
}
