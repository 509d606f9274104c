package com.google.android.wearable.deskclock.alarm;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlarmController;
import unnamed.AlarmFirer;
import unnamed.AlarmInstance;
import unnamed.CwLog;
import unnamed.InjectingReceiver;
import unnamed.MetricsLogger;
import unnamed.Injector;
import unnamed.TimeFormatConfig;

/**
 * Broadcast receiver that fires alarms while the device is in Direct Boot mode, using the alarm
 * instance carried in the intent.
 */
public final class DirectBootAlarmReceiver extends InjectingReceiver {
  public AlarmFirer alarmFirer;

  public MetricsLogger metrics;

  public AlarmController oldAlarmHandler;

  public TimeFormatConfig clock;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // This must run before alarmFirer, metrics or oldAlarmHandler are used. This method never
    // assigns them.
    Injector.injectReceiver(this, context);

    CwLog.info("CwAlarm", "Firing encrypted alarm");
    metrics.logStart();

    AlarmInstance alarmInstance = null;

    String alarmInstanceString = intent.getStringExtra("alarm_instance_string");
    // A missing or unparsable instance leaves alarmInstance null, and nothing fires.
    if (null != alarmInstanceString) {
      try {
        alarmInstance = AlarmInstance.fromJson(new JSONObject(alarmInstanceString));
      } catch (JSONException e) {
        CwLog.warning("AlarmInstance", "Exception while creating JSON from String");
      }
    }

    if (null == alarmInstance) {
      CwLog.warning("CwAlarm", "Could not retrieve alarm instance from intent");
      return;
    }

    // Alarms that should have fired more than five minutes ago are skipped.
    Calendar currentTimeCalendar = Calendar.getInstance();
    currentTimeCalendar.setTimeInMillis(System.currentTimeMillis());
    // Cutoff is now minus five minutes. For a 07:00 alarm, the cutoff is 07:01 at 07:06, so the
    // alarm is skipped. At 07:04 the cutoff is 06:59, so it fires.
    currentTimeCalendar.add(Calendar.MINUTE, -5);

    if (alarmInstance.getFireTime().before(currentTimeCalendar)) {
      oldAlarmHandler.skipOld(alarmInstance);
      CwLog.warning("CwAlarm", "Skipping firing the old alarms after direct boot");
    } else {
      // Forward the alarm.
      Intent alarmIntent = new Intent("com.google.android.deskclock.ACTION_FIRE_ALARM")
          .setData(intent.getData())
          .putExtras(intent);
      alarmFirer.fire(alarmIntent);
    }
  }

  /**
   * @param instance alarm instance to fire
   * @param alarmInstanceMap the alarm instance as a JSON string
   * @return an intent addressed to this receiver
   */
  public static Intent createDirectBootIntent(Context context, AlarmInstance instance,
      String alarmInstanceMap) {
    // onReceive needs alarm_instance_string. Without it, the alarm is not fired.
    return new Intent(context, DirectBootAlarmReceiver.class)
        .setData(instance.uri)
        .putExtra("alarm_label", instance.label)
        .putExtra("alarm_uri", instance.alarmUri)
        .putExtra("alarm_vibrate", instance.vibrate)
        .putExtra("alarm_ringtone", instance.ringtone)
        .putExtra("alarm_fire_time_label", instance.getFireTimeLabel(context))
        .putExtra("alarm_instance_string", alarmInstanceMap);
  }
}
