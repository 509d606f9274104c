package unnamed;

import java.util.concurrent.Executor;

/**
 * Collects the rules for known strict-mode violations of library and platform code: the built-in
 * rules go to defaultRules, the app's own to customRules. The executor is the one violations are
 * checked on.
 */
public final class ViolationRules {
    public final Executor executor;
    public final Registrar defaultRules = new Registrar();
    public final Registrar customRules = new Registrar();

    public ViolationRules(Executor executor) {
        this.executor = executor;
    }

    /**
     * A violation of the given kinds raised in the frame "class#method"; detail, when not empty,
     * names the class involved.
     */
    public final void register(int types, String detail, String frame) {
        this.defaultRules.register(new ViolationRule(types, detail, frame, false));
    }

    /** A violation of the given kinds raised in a method of that name of the named library's code. */
    public final void registerInit(int types, String library, String method) {
        this.defaultRules.register(new ViolationRule(types, library, method, true));
    }

    /** A violation of the given kinds whose text holds detail. */
    public final void registerSimple(int types, String detail) {
        this.defaultRules.register(new ViolationRule(types, detail, null, false));
    }
}
