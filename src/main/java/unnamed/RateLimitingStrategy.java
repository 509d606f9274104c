/*
 * Strategy that samples by trace name with damping for frequent names. Each call counts the name
 * in the shared decaying sketch and divides the configured limit by that count, or by its square
 * root below 50. It then keeps the call with probability rate/1000, returning the rate or -1. The
 * sketch is shared, mutable state changed on every call without locking, and its counters halve
 * once per elapsed four-hour window.
 */
package unnamed;

import java.util.Random;

final class RateLimitingStrategy extends SamplingStrategy {
    private final Random random;
    /**
     * Taken from the config's value; at zero or below, the strategy reports itself disabled.
     */
    private final long rateLimitPerSecond;
    private final DecayingCountMinSketch sketch;
    private final Clock clock;

    public RateLimitingStrategy(ProtoMessage config, Random random, DecayingCountMinSketch sketch, Clock clock) {
        super(config);
        this.random = random;
        this.rateLimitPerSecond = config.value;
        this.sketch = sketch;
        this.clock = clock;
    }

    @Override
    public final long getSampleRate(String traceName) {
        long rate;
        // Null or empty names bypass the sketch and use the full configured value.
        if (Strings.isNullOrEmpty(traceName)) {
            rate = this.rateLimitPerSecond;
        } else {
            DecayingCountMinSketch sketch = this.sketch;
            long now = this.clock.now();
            long elapsed = now - sketch.windowStartMillis;
            // Decays the counters once at least one four-hour window has passed.
            if (elapsed >= 14400000) {
                // Each whole window halves every counter once, and the shift is capped at 15,
                // which already clears any non-negative short. Example: 9 hours elapsed gives
                // windowCount 2, so counters are divided by 4. With windowStartMillis still 0, the
                // first call sees a huge gap and clears every counter.
                long windowCount = elapsed / 14400000;
                long shiftAmount = Math.min(windowCount, 15L);
                for (int i = 0; i < 256; i++) {
                    short cell = sketch.rowA[i];
                    int shift = (int) shiftAmount;
                    int decayed = cell >> shift;
                    sketch.rowA[i] = (short) decayed;
                    sketch.rowB[i] = (short) (sketch.rowB[i] >> shift);
                }
                // Advances by whole windows only: after 9 hours the start moves 8 hours, and the
                // leftover hour counts toward the next decay.
                sketch.windowStartMillis += windowCount * 14400000;
            }
            int hash = traceName.hashCode() * sketch.hashSeed;
            // Row A's index adds the first character to the top 8 hash bits; row B's adds the name
            // length to bits 16 and up. Both are masked into 0..255.
            int rawIndexA = (hash >>> 24) + (!traceName.isEmpty() ? traceName.charAt(0) : 0);
            int indexA = rawIndexA & 255;
            int rawIndexB = (hash >>> 16) + traceName.length();
            int indexB = rawIndexB & 255;
            // Count-min estimate: the smaller of the two cells. Only cells equal to that minimum
            // are raised, and stored counts saturate at 32767, though count itself is not capped.
            int minCount = Math.min(sketch.rowA[indexA], sketch.rowB[indexB]);
            int count = minCount + 1;
            short newCount = (short) Math.min(32767, count);
            if (sketch.rowA[indexA] == ((short) minCount)) {
                sketch.rowA[indexA] = newCount;
            }
            if (sketch.rowB[indexB] == ((short) minCount)) {
                sketch.rowB[indexB] = newCount;
            }
            // Frequent trace names get a proportionally lower rate.
            double divisor = (double) count;
            // Example with limit 1000: count 4 gives 1000/2 = 500, count 49 gives about 142, count
            // 50 gives 20. The estimate jumps at the switch from square root to plain division.
            if (count < 50) {
                divisor = Math.sqrt(divisor);
            }
            double limit = (double) this.rateLimitPerSecond;
            Double.isNaN(limit);
            // The int cast truncates toward zero and saturates for very large limits before the
            // value widens back to long.
            rate = (long) ((int) (limit / divisor));
        }
        // nextDouble is below 1, so any rate of 1000 or more always samples, and rate 0 never
        // does; -1 signals not sampled.
        if (this.random.nextDouble() * 1000.0d < ((double) rate)) {
            return rate;
        }
        return -1;
    }

    @Override
    public final ProtoMessage getConfig(Long sampleRate) {
        return isEnabled() ? withSampleRate(sampleRate) : disabledConfig();
    }

    @Override
    public final boolean isEnabled() {
        // getConfig depends on this, returning the disabled config whenever the configured value
        // is not positive.
        return this.rateLimitPerSecond > 0;
    }
}
