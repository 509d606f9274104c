package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Whether the watch is on its charger (so off the wrist), from the battery's sticky broadcast, as the
 * older firing screens tell it.
 */
public final class ChargingState {
    private final Context context;

    public ChargingState(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isCharging() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
