/*
 * Supplies an intent filter for the power save mode change action, and b() calls Q(true, true) on
 * the host passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

final class PowerSaveReceiver extends ek {
    final ep owner;
    public final PowerManager powerManager;

    public PowerSaveReceiver(ep host, Context context) {
        super(host);
        this.owner = host;
        // Looked up through the application context rather than the given one.
        this.powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    @Override
    public final IntentFilter a() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        return intentFilter;
    }

    @Override
    public final void b() {
        this.owner.Q(true, true);
    }
}
