package unnamed;

import java.util.Map;

/**
 * What the VM policy is built from: the per-class instance limits, and whether leaked activities
 * are detected (this configuration leaves that off).
 */
public final class StrictModeConfig {
    public final Map<Class<?>, Integer> classInstanceLimits;
    public final boolean detectActivityLeaks;

    public StrictModeConfig(Map<Class<?>, Integer> classInstanceLimits) {
        this.classInstanceLimits = classInstanceLimits;
        this.detectActivityLeaks = false;
    }
}
