/*
 * State for a two-row counting sketch: 256 short counters per row, a hash multiplier, and the
 * start of the current decay window, all changed in place by RateLimitingStrategy.
 */
package unnamed;

import java.util.Random;

public final class DecayingCountMinSketch {
    public final short[] rowA = new short[256];
    public final short[] rowB = new short[256];
    public final int hashSeed;
    public long windowStartMillis;

    public DecayingCountMinSketch(Random random) {
        // Clears bits 1 and 17 and sets bits 0 and 16, so both 16-bit halves of the seed are odd.
        this.hashSeed = random.nextInt() & ~0x20002 | 0x10001;
        this.windowStartMillis = 0L;
    }
}
