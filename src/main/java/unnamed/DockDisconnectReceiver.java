/*
 * Broadcast receiver that starts a DockDisconnectTask for intents that are not reported as
 * wireless charging.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DockDisconnectReceiver extends BroadcastReceiver {
    final AlarmStateManager controller;

    public DockDisconnectReceiver(AlarmStateManager alarmStateManager) {
        this.controller = alarmStateManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that reach an instance other than the one currently stored in the manager's
        // batteryReceiver are ignored.
        if (this == this.controller.batteryReceiver && !AlarmDatabase.isWirelessCharging(intent)) {
            new DockDisconnectTask(this, context).execute();
        }
    }
}
