/*
 * Mutable holder of the four settings; the boxed fields start null, while enablement starts at 0.
 */
package unnamed;

public final class TikTokTraceConfigurationsBuilder {
    public Integer rateLimitPerSecond;
    public Boolean recordTimerDuration;
    public int enablement;
    public DynamicSampler dynamicSampler;
}
