/*
 * Collects capture settings and builds a CaptureConfigImpl, rejecting the build when enabled or
 * manualCapture was never set.
 */
package unnamed;

public final class CaptureConfigBuilder {

    public Boolean manualCapture;
    private Boolean enabled;
    public OptionalValue options;

    /**
     * The byte array is ignored; only options is initialised, to absent.
     */
    public CaptureConfigBuilder(byte[] bytes) {
        options = AbsentValue.INSTANCE;
    }

    public final void setEnabled(boolean z) {
        enabled = Boolean.valueOf(z);
    }

    public final CaptureConfig build() {
        String missing = "";
        if (enabled == null) {
            missing = " enabled";
        }
        if (manualCapture == null) {
            missing = missing.concat(" manualCapture");
        }
        if (missing.isEmpty()) {
            return new CaptureConfigImpl(enabled, manualCapture, options);
        }
        String valueOf = String.valueOf(missing);
        // With both properties unset, missing is " enabled manualCapture", giving "Missing
        // required properties: enabled manualCapture".
        throw new IllegalStateException(valueOf.length() != 0 ? "Missing required properties:".concat(valueOf) : new String("Missing required properties:"));
    }

    public CaptureConfigBuilder() {}
}
