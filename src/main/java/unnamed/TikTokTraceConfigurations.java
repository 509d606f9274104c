/*
 * Value class for trace settings: enablement, a per-second rate limit, a dynamic sampler and a
 * duration flag, with equality, hashing and text over all four. The five-argument constructor
 * always sets enablement to 2. The no-argument one leaves enablement at 0, and equals throws for
 * such an object when compared with another instance.
 */
package unnamed;

public final class TikTokTraceConfigurations implements TraceConfig {
    private int enablement;
    private int rateLimitPerSecond;
    private DynamicSampler dynamicSampler;
    private boolean recordTimerDuration;

    public TikTokTraceConfigurations() {
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TikTokTraceConfigurations) {
            TikTokTraceConfigurations other = (TikTokTraceConfigurations) o;
            int enablement = this.enablement;
            int enablement2 = other.enablement;
            // Enablement 0 on this object throws NullPointerException before any field is
            // compared; the other object's value is not tested.
            if (enablement == 0) {
                throw null;
            }
            // dynamicSampler must be non-null on this object or the comparison throws.
            if (enablement == enablement2 && this.rateLimitPerSecond == other.rateLimitPerSecond && this.dynamicSampler.equals(other.dynamicSampler) && this.recordTimerDuration == other.recordTimerDuration) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int enablement = this.enablement;
        EnumHelper.validate(enablement);
        // Each field is mixed with the multiplier 1000003. The flag contributes 1231 for true and
        // 1237 for false, the same values Boolean.hashCode uses.
        return (((((enablement ^ 1000003) * 1000003) ^ this.rateLimitPerSecond) * 1000003) ^ this.dynamicSampler.hashCode()) * 1000003 ^ (true != this.recordTimerDuration ? 1237 : 1231);
    }

    public final String toString() {
        String nameOf = EnumHelper.nameOf(this.enablement);
        int rateLimit = this.rateLimitPerSecond;
        String valueOf = String.valueOf(this.dynamicSampler);
        boolean recordDuration = this.recordTimerDuration;
        int length = nameOf.length();
        int length2 = String.valueOf(valueOf).length();
        // The fixed labels take 98 characters; 16 more covers an int of up to 11 characters and a
        // boolean of up to 5.
        StringBuilder sb = new StringBuilder(length + 114 + length2);
        sb.append("TikTokTraceConfigurations{enablement=");
        sb.append(nameOf);
        sb.append(", rateLimitPerSecond=");
        sb.append(rateLimit);
        sb.append(", dynamicSampler=");
        sb.append(valueOf);
        sb.append(", recordTimerDuration=");
        sb.append(recordDuration);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Whatever the arguments, enablement is set to 2.
     */
    public TikTokTraceConfigurations(int rateLimitPerSecond, DynamicSampler dynamicSampler, boolean recordTimerDuration, byte[] unused, byte[] unused2) {
        this.enablement = 2;
        this.rateLimitPerSecond = rateLimitPerSecond;
        this.dynamicSampler = dynamicSampler;
        this.recordTimerDuration = recordTimerDuration;
    }

    @Override
    public final int getRateLimitPerSecond() {
        return this.rateLimitPerSecond;
    }

    @Override
    public final int getEnablement() {
        return this.enablement;
    }
}
