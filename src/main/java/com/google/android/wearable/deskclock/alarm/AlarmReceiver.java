package com.google.android.wearable.deskclock.alarm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.AlarmComponent;
import unnamed.AlarmEvent;
import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.CwLog;

/**
 * Receives alarm broadcasts and forwards them to the firing service or the alarm manager service.
 */
public class AlarmReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(final Context context, final Intent intent) {
    CwLog.debugFormat("CwAlarm", "AlarmReceiver.onReceive=%s", intent);

    // Log progress
    AlarmComponent
        .from(context)
        .eventLogger
        .log(AlarmEvent.RECEIVE);

    // Log each Alarm Fire event
    final AnalyticsSession session = AnalyticsSessionFactory.create(context);
    // The session is opened and ended here, so every broadcast logs one fire event, whatever its
    // state.
    session.logEvent(AnalyticsEventType.ALARM_FIRE);
    session.end();

    // Determine the state of the alarm.
    int state = intent.getIntExtra("alarm_instance_state", -1);
    // Only state 5 goes to FiringService. Any other value, including -1 when the extra is absent,
    // is handed to AlarmManagerService unchanged.
    if (state == 5) {
      // Forward the request to the FiringService.
      Intent action = new Intent()
          .setComponent(new ComponentName(
              context.getPackageName(),
              "com.google.android.wearable.deskclock.firing.FiringService"))
          .setAction("com.google.android.deskclock.FIRING_ALARM_RECEIVED")
          .setData(intent.getData())
          .putExtras(intent);

      // A service started this way must promote itself to the foreground within the platform's
      // time limit, or the app is stopped.
      context.startForegroundService(action);
    } else {
      // Hand the new state of the alarm to the AlarmManagerService.
      context.startService(
          AlarmManagerService.changeAlarmStateIntent(context, intent.getData(), state));
    }
  }

  /**
   * @param fireTimeLabel identifies the alarm to the user
   * @param label         for the alarm, may be blank
   * @return an Intent addressed to this receiver that carries the alarm's state
   */
  public static Intent createAlarmIntent(Context context, Uri uri, String fireTimeLabel,
      String label, Integer alarmToEnd) {
    // onReceive reads the state stored here to choose between FiringService and
    // AlarmManagerService.
    return new Intent(context, AlarmReceiver.class)
        .setData(uri)
        .putExtra("alarm_fire_time_label", fireTimeLabel)
        .putExtra("alarm_label", label)
        .putExtra("alarm_instance_state", alarmToEnd);
  }
}
