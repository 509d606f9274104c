/*
 * Base for sampling strategies, holding one config proto and deriving two variants from it.
 * withSampleRate returns a new message only when the mode number is 5 and a different non-null
 * rate is given; otherwise it returns the config itself. disabledConfig copies that result with
 * value -1. Subclasses supply getSampleRate, getConfig and isEnabled.
 */
package unnamed;

public abstract class SamplingStrategy {
    private final ProtoMessage config;

    public final ProtoMessage disabledConfig() {
        ProtoMessage withSampleRate = withSampleRate(null);
        // The builder from dynamicMethod is merged with the base result, so the copy keeps every
        // field before value is overwritten.
        HealthStatsProtoBuilder builder = (HealthStatsProtoBuilder) withSampleRate.dynamicMethod(5);
        builder.mergeFrom(withSampleRate);
        if (builder.mutable) {
            builder.makeMutable();
            builder.mutable = false;
        }
        ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
        ProtoMessage message = (ProtoMessage) builder.message;
        // Bit 2 marks value as present, and -1 is the value every disabled config carries.
        message.bits |= 2;
        message.value = -1L;
        return (ProtoMessage) builder.build();
    }

    public final ProtoMessage withSampleRate(Long sampleRate) {
        int number = ProtoEnums.getNumber(this.config.mode);
        if (number != 0 && number == 5) {
            // A null rate or one equal to the current value returns the shared config unchanged,
            // and no message is built.
            if (sampleRate != null && sampleRate.longValue() != this.config.value) {
                HealthStatsProtoBuilder builder = ProtoMessage.DEFAULT_INSTANCE.newBuilder();
                // Unlike disabledConfig, this starts from an empty message, so only mode and value
                // are carried over.
                int number2 = ProtoEnums.getNumber(this.config.mode);
                if (number2 == 0) {
                    number2 = 1;
                }
                if (builder.mutable) {
                    builder.makeMutable();
                    builder.mutable = false;
                }
                ProtoMessage message = (ProtoMessage) builder.message;
                // The field receives the number minus one; with number 5 it stores 4.
                number2--;
                message.mode = number2;
                message.bits |= 4;
                long value = sampleRate;
                if (builder.mutable) {
                    builder.makeMutable();
                    builder.mutable = false;
                }
                ProtoMessage message2 = (ProtoMessage) builder.message;
                message2.bits |= 2;
                message2.value = value;
                return (ProtoMessage) builder.build();
            }
            return this.config;
        }
        return this.config;
    }

    public abstract long getSampleRate(String traceName);

    public abstract ProtoMessage getConfig(Long sampleRate);

    public abstract boolean isEnabled();

    public SamplingStrategy(ProtoMessage config) {
        this.config = config;
    }
}
