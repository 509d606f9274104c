/*
 * Value class pairing an enablement number with a sampling probability, with equals, hashCode and
 * toString over both. Its reported rate limit is always Integer.MAX_VALUE. The default builder
 * starts from probability 0.5 and enablement 1.
 */
package unnamed;

public final class TraceConfigurations implements TraceConfig {
    private int enablement;
    public float samplingProbability;

    public TraceConfigurations() {
    }

    public static final TraceConfigurationsBuilder defaultBuilder() {
        TraceConfigurationsBuilder builder = new TraceConfigurationsBuilder();
        builder.samplingProbability = 0.5f;
        builder.enablement = 1;
        return builder;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TraceConfigurations) {
            TraceConfigurations other = (TraceConfigurations) o;
            int enablement = this.enablement;
            int enablement2 = other.enablement;
            // Enablement 0 on this object throws NullPointerException before anything is compared.
            if (enablement == 0) {
                throw null;
            }
            // Probabilities compare by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ.
            if (enablement == enablement2 && Float.floatToIntBits(this.samplingProbability) == Float.floatToIntBits(other.samplingProbability)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int enablement = this.enablement;
        EnumHelper.validate(enablement);
        return ((enablement ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.samplingProbability);
    }

    public final String toString() {
        String nameOf = EnumHelper.nameOf(this.enablement);
        float probability = this.samplingProbability;
        int length = nameOf.length();
        // The fixed labels take 54 characters, leaving 15 for the float text.
        StringBuilder sb = new StringBuilder(length + 69);
        sb.append("TraceConfigurations{enablement=");
        sb.append(nameOf);
        sb.append(", samplingProbability=");
        sb.append(probability);
        sb.append("}");
        return sb.toString();
    }

    public TraceConfigurations(int enablement, float samplingProbability) {
        this.enablement = enablement;
        this.samplingProbability = samplingProbability;
    }

    @Override
    public final int getRateLimitPerSecond() {
        // Read by FetchSamplingConfigTask, this yields a fixed-rate SamplingConfig of
        // Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    @Override
    public final int getEnablement() {
        return this.enablement;
    }
}
