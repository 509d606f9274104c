/*
 * Triggers a fresh silence check on any broadcast it receives and ignores the intent's contents;
 * SilenceMonitor registers it for interruption filter changes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InterruptionFilterReceiver extends BroadcastReceiver {
  final SilenceMonitor owner;

  public InterruptionFilterReceiver(SilenceMonitor owner) {
    this.owner = owner;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    this.owner.refresh();
  }
}
