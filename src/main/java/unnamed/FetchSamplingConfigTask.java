/*
 * Runnable that fills in a Sampler's volatile fields in two stages. First it reads a TraceConfig
 * from the lazy, copies its enablement into status, and turns its rate limit into a fixed-rate
 * SamplingConfig; any failure there sets status to 2. Then, if no stored-config provider exists,
 * it installs a strategy built from a hand-made proto with mode 2. If a provider exists and status
 * is 3, it builds the strategy from the stored proto and falls back to a zero-valued proto when
 * that throws.
 */
package unnamed;

import javax.inject.Provider;
import dagger.Lazy;

public final class FetchSamplingConfigTask implements Runnable {
    public final Sampler sampler;
    public final SamplingStrategyFactory samplerFactory;
    public final Lazy configProvider;
    public final Provider storedConfigProvider;

    public FetchSamplingConfigTask(Sampler sampler, SamplingStrategyFactory samplerFactory, Lazy configProvider, Provider storedConfigProvider) {
        this.sampler = sampler;
        this.samplerFactory = samplerFactory;
        this.configProvider = configProvider;
        this.storedConfigProvider = storedConfigProvider;
    }

    @Override
    public final void run() {
        Sampler sampler = this.sampler;
        SamplingStrategyFactory samplerFactory = this.samplerFactory;
        Lazy configProvider = this.configProvider;
        Provider provider = this.storedConfigProvider;
        try {
            TraceConfig traceConfig = (TraceConfig) configProvider.get();
            // A throw from the lazy or from either getter skips the remaining assignments, so
            // status may already be updated when only the rate line fails.
            sampler.status = traceConfig.getEnablement();
            sampler.samplingConfig = SamplingConfig.ofFixedRate(traceConfig.getRateLimitPerSecond());
        } catch (Throwable th) {
            ((LogRecord) Sampler.logger.atLevel()).withCause(th).withInjectedLogSite("com/google/android/libraries/performance/primes/sampling/Sampler", "fetchSamplingConfig", 75, "Sampler.java").log("Couldn't get config");
            // Status 2 also blocks the stored-config stage, which runs only while status is still
            // 3.
            sampler.status = 2;
        }
        // Status 3 is the value Sampler is constructed with. When status differs and a provider
        // exists, the sampler keeps whatever strategy it already had.
        if (sampler.status != 3 || provider == null) {
            if (provider == null) {
                HealthStatsProtoBuilder builder = ProtoMessage.DEFAULT_INSTANCE.newBuilder();
                // When the builder's mutable flag is set, makeMutable runs and the flag is cleared
                // before the message is written; every builder write in these classes follows this
                // order.
                if (builder.mutable) {
                    builder.makeMutable();
                    builder.mutable = false;
                }
                ProtoMessage message = (ProtoMessage) builder.message;
                // Writes mode 2, and bit 4 records that mode is present.
                message.mode = 2;
                message.bits |= 4;
                sampler.samplingStrategy = samplerFactory.createStrategy((ProtoMessage) builder.build());
                return;
            }
            return;
        }
        try {
            // The provider's result is cast unchecked, so anything other than a ProtoMessage
            // throws ClassCastException and lands in the catch below.
            sampler.samplingStrategy = samplerFactory.createStrategy((ProtoMessage) provider.get());
        } catch (Throwable th2) {
            ((LogRecord) Sampler.logger.atLevel()).withCause(th2).withInjectedLogSite("com/google/android/libraries/performance/primes/sampling/Sampler", "fetchSamplingConfig", 84, "Sampler.java").log("Couldn't get sampling strategy");
            HealthStatsProtoBuilder builder2 = ProtoMessage.DEFAULT_INSTANCE.newBuilder();
            if (builder2.mutable) {
                builder2.makeMutable();
                builder2.mutable = false;
            }
            ProtoMessage message2 = (ProtoMessage) builder2.message;
            // Bit 2 marks value as set and bit 4 marks mode, giving value 0 with mode 1; the bits
            // are combined locally because the field is written again below.
            int bits = message2.bits |= 2;
            message2.value = 0L;
            message2.mode = 1;
            message2.bits = bits | 4;
            sampler.samplingStrategy = samplerFactory.createStrategy((ProtoMessage) builder2.build());
        }
    }
}
