package unnamed;

import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.util.Log;

/** Logs a VM-policy violation; the listener of a policy that has no monitor yet. */
public final class PenaltyHandler implements StrictMode.OnVmViolationListener {
    @Override
    public final void onVmViolation(Violation violation) {
        Log.w("StrictMode", "VM violation", violation);
    }
}
