package unnamed;

import android.app.Notification;
import android.content.Intent;

import java.util.Date;
import java.util.List;

/**
 * Notification lifecycle hooks, channel IDs, sort keys and dispatch of notification work for clock
 * features.
 */
public interface NotificationSupport {

  public void onStart();

  public void onStop();

  public void onResume();

  public void onPause();

  public void onReset();

  /**
   * Formats the given date as a timestamp.
   */
  String formatTimestamp(Date v);

  /**
   * Get Bedtime Channel ID.
   */
  public String getBedtimeChannelId();

  /**
   * Get sort key zero for the record.
   */
  public String getSortKeyZero(List records);

  /**
   * Get sort key three for the record.
   */
  public String getSortKeyThree();

  /**
   * Get Missed Alarms Channel ID.
   */
  public String getMissedAlarmsChannelId();

  /**
   * Get sort key two for the records.
   */
  public String getSortKeyTwo(List alarms);

  /**
   * Get sort key two.
   */
  public String getSortKeyTwoBare();

  /**
   * Get Snoozed Alarms Channel ID.
   */
  public String getSnoozedAlarmsChannelId();

  /**
   * Get Stopwatch Channel ID.
   */
  public String getStopwatchChannelId();

  /**
   * Get sort key 5.
   */
  public String getSortKeyFive();

  /**
   * Get Sort key 4.
   */
  public String getSortKeyFour();

  /**
   * Get the timers channel ID.
   */
  public String getTimersChannelId();

  /**
   * Get sort key one.
   */
  public String getSortKeyOne(List alarms);

  /**
   * Get sort key one bare.
   */
  public String getSortKeyOneBare();

  /**
   * Returns Upcoming Alarms Channel ID.
   */
  public String getUpcomingAlarmsChannelId();

  /**
   * Get Workflows Channel ID.
   */
  public String getWorkflowsChannelId();

  /**
   * Dispatch methods may queue their work instead of running it before returning.
   */
  void logEvent(Number... events);

  void showNotification(Notification notification);

  void notify(int id, Notification notification);

  void broadcast(Intent intent);

  /**
   * Checks if notifications are disabled.
   */
  boolean areNotificationsDisabled(boolean defaultsToTrueOnAnyError);

  /**
   * Detects if the Firing Channel is blocked because a notification from that channel would have no
   * audible or visual indicators.
   */
  boolean isFiringChannelBlocked(boolean defaultsToTrueOnAnyError);

  /**
   * Check if notifications are not available.
   */
  boolean areNotificationsUnavailable();

  /**
   * Lifecycle hooks, which implementations may leave empty.
   */
  void onLaunch();

  void onFinish();
}
