/*
 * Filters StrictMode VM violations. onViolation checks the default rules, then the custom rules,
 * and logs only violations that no rule matches. The executor is only stored here and exposed to
 * the caller.
 */
package unnamed;

import android.os.strictmode.Violation;
import android.util.Log;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Receives the VM policy's violations on listenerExecutor, drops those a rule knows, and logs
 * the others with their stack.
 */
public final class Monitor {
    private static final String TAG = "StrictModeMonitor";
    public final Executor listenerExecutor;
    private final List<ViolationRule> defaultRules;
    private final List<ViolationRule> customRules;

    public Monitor(Executor listenerExecutor, List<ViolationRule> defaultRules, List<ViolationRule> customRules) {
        this.listenerExecutor = listenerExecutor;
        this.defaultRules = defaultRules;
        this.customRules = customRules;
    }

    public final void onViolation(Violation violation) {
        // This short-circuits, so the custom rules are not consulted once a default rule matches.
        if (isKnown(this.defaultRules, violation) || isKnown(this.customRules, violation)) {
            return;
        }
        Log.w(TAG, "StrictMode VM violation", violation);
    }

    /**
     * An empty list matches nothing, so it suppresses no violation.
     */
    private static boolean isKnown(List<ViolationRule> rules, Violation violation) {
        for (ViolationRule rule : rules) {
            if (rule.matches(violation)) {
                return true;
            }
        }
        return false;
    }
}
