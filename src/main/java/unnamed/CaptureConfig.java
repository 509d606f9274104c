/*
 * Abstract capture configuration whose builder presets capture disabled, manual capture off and
 * options absent, so build() succeeds immediately.
 */
package unnamed;

public abstract class CaptureConfig {
    public static final CaptureConfigBuilder builder() {
        final CaptureConfigBuilder newBuilder = new CaptureConfigBuilder(null);
        newBuilder.setEnabled(false);
        newBuilder.manualCapture = false;
        newBuilder.options = AbsentValue.INSTANCE;
        return newBuilder;
    }

    public abstract boolean isEnabled();

    public abstract boolean isManualCapture();

    public abstract OptionalValue<DirStatsOptions> getOptions();
}
