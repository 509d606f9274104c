/*
 * Pairs a rate provider and a clock with a counter and a last-sampled timestamp, both starting at
 * 0. ofFixedRate captures a constant rate in a lambda and uses the system clock.
 */
package unnamed;

import javax.inject.Provider;

public final class SamplingConfig {
    private static final Clock defaultClock = Clock.SYSTEM;
    /**
     * A separate monitor object, kept alongside the mutable counter and timestamp fields.
     */
    public final Object lock = new Object();
    public final Clock clock;
    public final Provider<Integer> rateProvider;
    public int counter = 0;
    public long lastSampledTime = 0;

    public SamplingConfig(Provider<Integer> rateProvider, Clock clock) {
        this.rateProvider = rateProvider;
        this.clock = clock;
    }

    public static SamplingConfig ofFixedRate(int rate) {
        Provider<Integer> rateProvider = () -> Integer.valueOf(rate);
        return new SamplingConfig(rateProvider, defaultClock);
    }
}
