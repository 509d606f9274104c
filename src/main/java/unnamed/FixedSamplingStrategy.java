/*
 * Strategy whose decision is fixed at construction. getSampleRate returns the resolved config's
 * value, or 1000 when that config equals the default instance. The reported config is the
 * rate-adjusted base config when enabled and the disabled config otherwise.
 */
package unnamed;

final class FixedSamplingStrategy extends SamplingStrategy {
    private final boolean enabled;

    public FixedSamplingStrategy(ProtoMessage config, boolean enabled) {
        super(config);
        this.enabled = enabled;
    }

    private final ProtoMessage resolveConfig(Long sampleRate) {
        return this.enabled ? withSampleRate(sampleRate) : disabledConfig();
    }

    @Override
    public final long getSampleRate(String traceName) {
        ProtoMessage config = resolveConfig(null);
        // Example: for the factory's default strategy, enabled with the default proto,
        // withSampleRate(null) returns that same proto, so this branch yields 1000.
        if (config.equals(ProtoMessage.DEFAULT_INSTANCE)) {
            return 1000;
        }
        return config.value;
    }

    @Override
    public final ProtoMessage getConfig(Long sampleRate) {
        return resolveConfig(sampleRate);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
