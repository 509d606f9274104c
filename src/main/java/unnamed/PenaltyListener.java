/*
 * Holds one Monitor for its lifetime and calls its onViolation with each StrictMode Violation
 * unchanged, doing no filtering or logging itself.
 */
package unnamed;

import android.os.StrictMode;
import android.os.strictmode.Violation;

/** Hands every VM-policy violation to the monitor. */
public final class PenaltyListener implements StrictMode.OnVmViolationListener {
    private final Monitor monitor;

    public PenaltyListener(Monitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onVmViolation(Violation violation) {
        this.monitor.onViolation(violation);
    }
}
