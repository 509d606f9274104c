/*
 * Recomputes alarm notifications off the main thread by diffing an empty list against the
 * controller's current alarm state, so every current alarm is handled as newly added.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;

final class AlarmRefreshTask extends BackgroundTask {
  final AlarmController alarmState;

  @Override
  protected final Object computeInBackground() {
    // The older controller's store work runs on the alarm thread (ClockFacade.executeBlocking).
    return ClockFacade.INSTANCE.executeBlocking(() -> {
      AlarmList oldAlarms = new AlarmList(Collections.emptyList());
      AlarmList newAlarms = alarmState.getAlarmState();
      alarmState.updateNotifications(oldAlarms, newAlarms);
      return null;
    });
  }

  public AlarmRefreshTask(AlarmController state, Context context) {
    super(context);
    alarmState = state;
  }
}
