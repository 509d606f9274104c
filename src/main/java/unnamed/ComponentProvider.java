/*
 * Builds default configuration objects, one kind per integer variant, behind the javax.inject
 * Provider interface. The static block creates twelve shared instances, each fixed to one variant,
 * and get switches on that variant to build its object. Most variants take a type's default
 * builder and turn enablement off. The sampling buffer, debug memory, rate limit and tik-tok trace
 * variants instead fill explicit builders with fixed values and throw IllegalStateException naming
 * any required property left null. Variant 2 returns a new TraceWriter built with a null argument.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import javax.inject.Provider;

/**
 * Supplies the default configuration object for each variant.
 */
public final class ComponentProvider implements Provider {
    /**
     * Selects the branch in get, and the no-argument constructor leaves it at 0, the trace
     * configurations case. Both constructors are private, so the only values in use are the 0 to
     * 11 assigned in the static block.
     */
    private int variant;

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                TraceConfigurationsBuilder builder = TraceConfigurations.defaultBuilder();
                builder.setEnablement(false);
                return builder.build();
            }
            case 1: {
                TraceSettingsBuilder traceSettingsBuilder = TraceSettings.defaultBuilder();
                traceSettingsBuilder.setEnablement(false);
                return traceSettingsBuilder.build();
            }
            case 2: {
                return new TraceWriter(null);
            }
            case 3: {
                GeneralConfigurationsBuilder generalConfigurationsBuilder = GeneralConfigurations.defaultBuilder();
                generalConfigurationsBuilder.setEnablement(false);
                return generalConfigurationsBuilder.build();
            }
            case 4: {
                // The null check below covers the five values the constructor takes but not
                // enablement, which appears only in the error message; with every value assigned
                // here the check passes and the constructor path is taken.
                SamplingBufferConfigurationsBuilder builder = new SamplingBufferConfigurationsBuilder();
                builder.maxBufferSizeBytes = 2097152;
                builder.sampleDurationMs = 30000;
                builder.sampleDurationSkewMs = 5000;
                builder.sampleFrequencyMicro = 1000;
                builder.samplesPerEpoch = 5.0;
                builder.enablement = 1;
                Integer maxBufferSizeBytes = builder.maxBufferSizeBytes;
                if (maxBufferSizeBytes != null && builder.sampleDurationMs != null && builder.sampleDurationSkewMs != null
                        && builder.sampleFrequencyMicro != null && builder.samplesPerEpoch != null) {
                    return new SamplingBufferConfigurations(maxBufferSizeBytes, builder.sampleDurationMs,
                            builder.sampleDurationSkewMs, builder.sampleFrequencyMicro, builder.samplesPerEpoch);
                }
                // Adds each missing property name with a leading space, so if sampleDurationMs and
                // samplesPerEpoch were null the message would read "Missing required properties:
                // sampleDurationMs samplesPerEpoch".
                StringBuilder missing = new StringBuilder();
                if (builder.enablement == 0) {
                    missing.append(" enablement");
                }
                if (builder.maxBufferSizeBytes == null) {
                    missing.append(" maxBufferSizeBytes");
                }
                if (builder.sampleDurationMs == null) {
                    missing.append(" sampleDurationMs");
                }
                if (builder.sampleDurationSkewMs == null) {
                    missing.append(" sampleDurationSkewMs");
                }
                if (builder.sampleFrequencyMicro == null) {
                    missing.append(" sampleFrequencyMicro");
                }
                if (builder.samplesPerEpoch == null) {
                    missing.append(" samplesPerEpoch");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            case 5: {
                MemoryConfigurationsBuilder builder = MemoryConfigurations.defaultBuilder();
                builder.setEnablement(false);
                return builder.build();
            }
            case 6: {
                DebugMemoryConfigurationsBuilder builder = new DebugMemoryConfigurationsBuilder();
                builder.enablement = 1;
                // Throttle is 5 minutes plus 20 seconds: 300000 + 20000 = 320000 ms.
                builder.debugMemoryServiceThrottleMs = TimeUnit.MINUTES.toMillis(5L) + TimeUnit.SECONDS.toMillis(20L);
                // Overwrites the 1 set above, so 2 is the enablement passed to the constructor.
                builder.enablement = 2;
                // Items default to the shared empty list, so this path never hands the constructor
                // null items.
                if (builder.items == null) {
                    builder.items = EmptyItemList.INSTANCE;
                }
                int enablement = builder.enablement;
                // Construction needs both a nonzero enablement and a non-null throttle; otherwise
                // the message names whichever one is missing.
                if (enablement != 0) {
                    Long throttleMs = builder.debugMemoryServiceThrottleMs;
                    if (throttleMs != null) {
                        return new DebugMemoryConfigurations(enablement, throttleMs, builder.items);
                    }
                }
                StringBuilder missing = new StringBuilder();
                if (builder.enablement == 0) {
                    missing.append(" enablement");
                }
                if (builder.debugMemoryServiceThrottleMs == null) {
                    missing.append(" debugMemoryServiceThrottleMs");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            case 7: {
                RateLimitConfigurationsBuilder builder = new RateLimitConfigurationsBuilder();
                // Only rateLimitPerSecond reaches the constructor; enablement is read only while
                // building the error message, which runs only when the rate is null.
                builder.rateLimitPerSecond = 10;
                builder.enablement = 2;
                Integer rateLimitPerSecond = builder.rateLimitPerSecond;
                if (rateLimitPerSecond == null) {
                    StringBuilder missing = new StringBuilder();
                    if (builder.enablement == 0) {
                        missing.append(" enablement");
                    }
                    if (builder.rateLimitPerSecond == null) {
                        missing.append(" rateLimitPerSecond");
                    }
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                return new RateLimitConfigurations(rateLimitPerSecond);
            }
            case 8: {
                NetworkConfigurationsBuilder builder = NetworkConfigurations.defaultBuilder();
                builder.setEnablement(false);
                return builder.build();
            }
            case 9: {
                PrimesConfigurationsBuilder builder = PrimesConfigurations.defaultBuilder();
                builder.setEnablement(false);
                return builder.build();
            }
            case 10: {
                TikTokTraceConfigurationsBuilder builder = new TikTokTraceConfigurationsBuilder();
                // Uses the same 10-per-second limit as variant 7, creates a new DynamicSampler on
                // every call, and passes null for the last two constructor arguments.
                builder.rateLimitPerSecond = 10;
                builder.recordTimerDuration = true;
                builder.dynamicSampler = new DynamicSampler();
                builder.enablement = 2;
                Integer rateLimitPerSecond = builder.rateLimitPerSecond;
                if (rateLimitPerSecond != null && builder.dynamicSampler != null && builder.recordTimerDuration != null) {
                    return new TikTokTraceConfigurations(rateLimitPerSecond, builder.dynamicSampler,
                            builder.recordTimerDuration, null, null);
                }
                StringBuilder missing = new StringBuilder();
                if (builder.enablement == 0) {
                    missing.append(" enablement");
                }
                if (builder.rateLimitPerSecond == null) {
                    missing.append(" rateLimitPerSecond");
                }
                if (builder.dynamicSampler == null) {
                    missing.append(" dynamicSampler");
                }
                if (builder.recordTimerDuration == null) {
                    missing.append(" recordTimerDuration");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Reached by variant 11 (randomConfig) and any other unmatched value; it yields a
            // ConfigurationsDefault with enablement off.
            default: {
                ConfigurationsDefaultBuilder builder = ConfigurationsDefault.defaultBuilder();
                builder.setEnablement(false);
                return builder.build();
            }
        }
    }

    private ComponentProvider() {
    }

    private ComponentProvider(int index) {
        this.variant = index;
    }

    /**
     * Shared instances, each bound to one variant, and each field name matches the case it
     * selects; for example, primesConfigurations selects 9.
     */
    public static final ComponentProvider randomConfig;
    public static final ComponentProvider tikTokTraceConfigurations;
    public static final ComponentProvider primesConfigurations;
    public static final ComponentProvider networkConfigurations;
    public static final ComponentProvider rateLimitConfigurations;
    public static final ComponentProvider debugMemoryConfigurations;
    public static final ComponentProvider memoryConfigurations;
    public static final ComponentProvider samplingBufferConfigurations;
    public static final ComponentProvider generalConfigurations;
    public static final ComponentProvider traceWriter;
    public static final ComponentProvider traceSettings;
    public static final ComponentProvider traceConfigurations;

    static {
        // Uses the no-argument constructor and relies on variant defaulting to 0 to select the
        // trace configurations case.
        traceConfigurations = new ComponentProvider();
        traceSettings = new ComponentProvider(1);
        traceWriter = new ComponentProvider(2);
        generalConfigurations = new ComponentProvider(3);
        samplingBufferConfigurations = new ComponentProvider(4);
        memoryConfigurations = new ComponentProvider(5);
        debugMemoryConfigurations = new ComponentProvider(6);
        rateLimitConfigurations = new ComponentProvider(7);
        networkConfigurations = new ComponentProvider(8);
        primesConfigurations = new ComponentProvider(9);
        tikTokTraceConfigurations = new ComponentProvider(10);
        randomConfig = new ComponentProvider(11);
    }
}
