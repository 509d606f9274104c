/*
 * Handles a power broadcast for the controller. It starts a PowerDisconnectTask only when this
 * receiver is still the controller's batteryReceiver and the intent does not report wireless
 * charging.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PowerDisconnectReceiver extends BroadcastReceiver {
  final AlarmController alarmState;

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (this == alarmState.batteryReceiver) {
      boolean wirelessCharging = AlarmDatabase.isWirelessCharging(intent);
      if (!wirelessCharging) {
        (new PowerDisconnectTask(this, context)).execute();
      }
    }
  }

  public PowerDisconnectReceiver(AlarmController state) {
    alarmState = state;
  }
}
