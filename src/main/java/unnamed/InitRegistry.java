package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The start-up initializers of the application, one per InitPhase. DeskClockApplication.onCreate
 * runs them once and then sets initializers to null.
 */
public final class InitRegistry {
    /** True when the process's start-up was already under way when the phases run. */
    public boolean started;
    public Map<InitPhase, Initializer> initializers;

    public InitRegistry(Map<InitPhase, Initializer> initializers) {
        this.initializers = new EnumMap<>(InitPhase.class);
        this.initializers.putAll(initializers);
    }
}
