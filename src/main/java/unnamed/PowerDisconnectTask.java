/*
 * Fires the wakeup alarm path in the background through the receiver's controller, passing a
 * power-disconnect reason and the metric for sunrise halted by undocking.
 */
package unnamed;

import android.content.Context;

final class PowerDisconnectTask extends BackgroundTask {
  final PowerDisconnectReceiver receiver;

  @Override
  protected final Object computeInBackground() {
    receiver.alarmState.fireWakeupAlarm("Power Disconnect", TimingMetric.SUNRISE_HALTED_BY_UNDOCKING_DEVICE);
    return null;
  }

  public PowerDisconnectTask(PowerDisconnectReceiver receiver, Context context) {
    super(context);
    this.receiver = receiver;
  }
}
