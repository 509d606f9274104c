/*
 * Receives data-layer connection and message events on the watch and turns them into intents,
 * notifications, timer broadcasts or a settings reload. Connection events whose a() value is
 * "phone_connected" either store a node id in default shared preferences under
 * "connected_phone_id" or, when event.b() is empty, use that stored id to dismiss companion alarms
 * and timers and then drop it. Message events are routed by path. Alarm paths need an alarm
 * instance id and timer paths need a timer id, both obtained through DataItemParser. Resulting
 * intents go to the AppState singleton's handleIntent.
 */
package com.google.android.deskclock;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import unnamed.AlarmNotificationHelper;
import unnamed.AppState;
import unnamed.ConnectionEvent;
import unnamed.DataItemParser;
import unnamed.DeskClockSettings;
import unnamed.MessageEvent;
import unnamed.TagLogger;
import unnamed.TimerController;
import unnamed.WearAlarmUtil;
import unnamed.WearableListenerService;

/**
 * Service listening for messages from the handheld companion app via the data layer API.
 */
public class DataLayerListenerService extends WearableListenerService {

  @Override
  public void onCreate() {
    super.onCreate();
  }

  /**
   * Only events whose a() value equals "phone_connected" are acted on; any other value gets
   * nothing beyond the superclass call.
   */
  @Override
  public final void a(ConnectionEvent event) {
    super.a(event);
    if (event.a().equals("phone_connected")) {
      // An empty event.b() starts the teardown path; a non-empty one stores an id that this
      // teardown later reads back.
      if (event.b().isEmpty()) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final String connectedPhoneId = prefs.getString(
            "connected_phone_id", null);

        // The key is removed below, so teardown runs at most once per stored id: a second empty
        // event skips the dismissal but still clears notifications.
        if (connectedPhoneId != null) {
          TagLogger.info("CwAlarm", "Dismissing all companion alarms and timers");

          // Dismiss all alarms and timers associated with the connected phone.
          final Intent dismissCompanionAlarmsAndTimers
              = new Intent("com.google.android.deskclock.ACTION_DISMISS_COMPANION_ALARMS_AND_TIMERS")
              .putExtra("wear_node_id", connectedPhoneId);
          AppState.getInstance().handleIntent(dismissCompanionAlarmsAndTimers);

          PreferenceManager.getDefaultSharedPreferences(this).edit()
              .remove("connected_phone_id").apply();
        }
        // Runs whether or not a phone id was stored.
        AlarmNotificationHelper.clearNotifications(this);
      } else {
        // Only the first element of event.b() is used, and each such event overwrites the
        // previously stored id.
        final String companionNodeId = event.b().iterator().next().a();
        TagLogger.infoFormat("CwAlarm", "Storing connected phone node id: %s", companionNodeId);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putString("connected_phone_id", companionNodeId).apply();
      }
    }
  }

  @Override
  public final void a(MessageEvent messageEvent) {

    // companionNodeId is only forwarded by the alarm-fire and timer-fire paths.
    final String companionNodeId = messageEvent.c();
    final String path = messageEvent.a();

    TagLogger.info("CwAlarm", "Received message " + path);
    final byte[] messageData = messageEvent.b();

    // Order matters: a path containing both "alarm" and "timer" takes the alarm branch, and
    // "/init" is reached only when neither substring appears.
    if (path.contains("alarm")) {
      // Messages are associated with alarm by the embedded alarm instance id.
      final long alarmInstanceId;
      if (messageData == null) {
        TagLogger.error("CwAlarm", "MessageData is empty");
        alarmInstanceId = -1L;
      } else {
        alarmInstanceId = DataItemParser.a(messageData).b("alarm_instance_id", -1L);
      }

      // -1 is both the null-payload marker and the value passed to b(), so a missing payload and
      // that result both end at the return below without any action.
      if (alarmInstanceId == -1L) {
        TagLogger.errorFormat("CwAlarm", "Could not parse messageData %s to alarmId",
            messageData == null ? "" : new String(messageData));
        return;
      }

      switch (path) {
        case "/dismiss_alarm":
        // Falls through, so a snooze path sends the same ACTION_DISMISS_ALARM intent as a dismiss,
        // keyed only by the instance id.
        case "/snooze_alarm":
          TagLogger.debugFormat("CwAlarm", "Dismissing companion alarm instance %d",
              alarmInstanceId);
          final Intent dismissCompanionAlarm
              = new Intent("com.google.android.deskclock.ACTION_DISMISS_ALARM")
              .putExtra("alarm_instance_id", alarmInstanceId);
          AppState.getInstance().handleIntent(dismissCompanionAlarm);
          break;

        case "/firing_alarm":
          String label = DataItemParser.a(messageData).b("alarm_label", "");
          // TextUtils.isEmpty also catches null, so the label extra is never null.
          if (TextUtils.isEmpty(label)) {
            label = "";
          }
          final String alarmRingtoneUriString =
              DataItemParser.a(messageData).b("alarm_ringtone", null);
          // A missing ringtone string yields a null Uri extra instead of calling Uri.parse on
          // null.
          final Uri alarmRingtoneUri = alarmRingtoneUriString != null
              ? Uri.parse(alarmRingtoneUriString) : null;

          final long alarmFireTimeMillis = getAlarmFireTime(messageData);
          TagLogger.debugFormat("CwAlarm",
              "Firing companion alarm instance %d",
              alarmInstanceId);

          final CharSequence fireTimeText = WearAlarmUtil.formatTimeMillis(
              this,
              alarmFireTimeMillis);

          // This is only logged: a fire time 15 minutes ago gives 900000 > 600000 and an error
          // line, yet the alarm still fires below.
          if (System.currentTimeMillis() - alarmFireTimeMillis > 600000L) {
            // The alarm fire time is more than ten minutes in the past.
            TagLogger.errorFormat("CwAlarm", "Firing old companion alarm: %s", fireTimeText);
          }

          final Intent fireCompanionAlarm
              = new Intent("com.google.android.deskclock.ACTION_FIRE_ALARM")
              .putExtra("wear_node_id", companionNodeId)
              .putExtra("alarm_instance_id", alarmInstanceId)
              .putExtra("alarm_label", label)
              .putExtra("alarm_ringtone",
                  alarmRingtoneUri)
              .putExtra("alarm_fire_time", fireTimeText);
          AppState.getInstance().handleIntent(fireCompanionAlarm);
          break;

        case "/alarm_notification_high": {
          // The background is chosen from the alarm fire time, read again from the payload.
          final int background =
              AlarmNotificationHelper.getAlarmBackground(getAlarmFireTime(messageData));
          AlarmNotificationHelper.showHighPriorityNotification(this, alarmInstanceId,
              getNotificationContent(messageData),
              background);
          break;
        }

        case "/alarm_notification_low": {
          final int background =
              AlarmNotificationHelper.getAlarmBackground(getAlarmFireTime(messageData));
          AlarmNotificationHelper.showLowPriorityNotification(
              this,
              alarmInstanceId,
              getNotificationContent(messageData),
              background);
          break;
        }

        case "/alarm_notification_missed":
          AlarmNotificationHelper.showMissedNotificationForId(this, alarmInstanceId,
              getNotificationContent(messageData));
          break;

        case "/alarm_notification_snooze":
          final String notificationContent = getNotificationContent(messageData);
          String notificationTitle = DataItemParser.a(messageData).b("notification_title", "");
          // An empty or null title falls back to the app's R.string.alarm text.
          if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = getApplicationContext().getString(R.string.alarm);
          }
          AlarmNotificationHelper.showSnoozedNotificationForId(this, alarmInstanceId, notificationContent,
              notificationTitle);
          break;

        case "/alarm_notification_clear":
          AlarmNotificationHelper.removeNotifications(this, alarmInstanceId);
          break;

        default:
          TagLogger.error("CwAlarm", String.format("Unrecognized alarm messageEvent path: %s", path));
      }
    } else if (path.contains("timer")) {
      int timerId;
      if (messageData == null) {
        TagLogger.error("CwAlarm", "MessageData is empty; can't get timer id");
        timerId = -1;
      } else {
        timerId = DataItemParser.a(messageData).b("timer_id", -1);
      }

      // Same sentinel scheme as the alarm id: -1 from a null payload or from b() ends handling.
      if (timerId == -1) {
        TagLogger.errorFormat("CwAlarm", "Could not parse messageData %s to timerId",
            messageData == null ? "" : new String(messageData));
        return;
      }

      switch (path) {
        case "/dismiss_timer":
          TimerController.broadcastTimerDismissed(timerId);
          break;
        case "/fire_timer":
          long fireTime = -1L;
          if (messageData == null) {
            TagLogger.error("CwAlarm", "MessageData is empty; can't get timer fire time");
          } else {
            fireTime = DataItemParser.a(messageData).b("timer_fire_time", -1L);
          }
          String timerLabel;
          if (messageData == null) {
            TagLogger.error("CwAlarm", "MessageData is empty");
            timerLabel = "";
          } else {
            timerLabel = DataItemParser.a(messageData).b("timer_label", "");
          }

          // The fire broadcast carries the sending node id, timer id, fire time and label
          // together.
          TimerController.broadcastTimerFired(companionNodeId, timerId, fireTime, timerLabel);
          break;
        default:
          TagLogger.error("CwAlarm", String.format("Unrecognized messageEvent path: %s", path));
      }
    } else if (path.equals("/init")) {
      // Reload the settings and update which components are enabled.
      final ContentResolver contentResolver = getContentResolver();
      // Settings are reloaded before enableComponents because it reads the DeskClockSettings
      // activity flags.
      DeskClockSettings.loadSettings(contentResolver);
      DeskClockMicroApp.enableComponents(this);
    } else {
      TagLogger.error("CwAlarm", String.format("Unrecognized messageEvent path: %s", path));
    }
  }

  /**
   * @return The notification content stored in {@code messageData}.
   */
  private static String getNotificationContent(byte[] messageData) {
    // Used by the high, low, missed and snooze notification paths.
    return DataItemParser.a(messageData).b("notification_content", "");
  }

  /**
   * @return The alarm fire time stored in {@code messageData}
   * in milliseconds since epoch.
   */
  private static long getAlarmFireTime(byte[] messageData) {
    // Feeds both the fire-time text and the notification background; 0L here differs from the -1
    // sentinels used for ids.
    return DataItemParser.a(messageData).b("alarm_fire_time", 0L);
  }

}
