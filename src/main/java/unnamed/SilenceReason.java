/*
 * Lists the reasons alarms may go unheard, each pairing two string resource ids, a
 * Condition<Context> and an optional click listener. The static helpers build intents for this
 * app's settings screens, all with FLAG_ACTIVITY_NEW_TASK so they can be started from a
 * non-activity context. openNotificationSettings falls back to the app details screen when the
 * notification screen cannot be started, and that fallback swallows its own failure.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public enum SilenceReason {
  /**
   * Has no action: actionRes is 0 and action is null, so callers must treat both as absent for
   * this reason.
   */
  TOTAL_SILENCE(
      R.string.ic_wifi_tethering_white_24dp,
      0,
      Condition.TOTAL_SILENCE,
      null),

  ALARMS_BLOCKED(
      R.string.keyboard_shortcut_group_label_db_smart_replies,
      R.string.ic_brightness_1,
      new AlarmsBlockedCheck(),
      new AlarmsBlockedClickListener()),

  MUTED_VOLUME(
      R.string.ringtone_not_set,
      R.string.review_learn_more,
      Condition.MUTED_VOLUME,
      new AlarmVolumeClickListener()),

  SILENT_RINGTONE(
      R.string.zen_alarm_warning_indef,
      R.string.ic_brightness_1,
      new SilentRingtoneCheck(),
      new SilentRingtoneClickListener()),

  BLOCKED_NOTIFICATIONS(
      R.string.ic_toggle_low_power,
      R.string.ic_brightness_1,
      new BlockedNotificationsCheck(),
      new BlockedNotificationsClickListener()),

  BLOCKED_FIRING_NOTIFICATION(
      R.string.ic_500px_logo,
      R.string.ic_brightness_1,
      new BlockedFiringNotificationCheck(),
      new BlockedFiringNotificationClickListener()),

  BACKGROUND_RESTRICTED(
      R.string.gm_form_error,
      R.string.ic_brightness_1,
      new BackgroundRestrictedCheck(),
      new BackgroundRestrictedClickListener());

  /**
   * Enum constants are created once, so each checker and action instance is shared by every user
   * of that constant.
   */
  public final int titleRes;
  public final int actionRes;
  public final Condition<Context> checker;
  public final View.OnClickListener action;

  SilenceReason(
      int titleRes,
      int actionRes,
      Condition<Context> checker,
      View.OnClickListener action
  ) {
    this.titleRes = titleRes;
    this.actionRes = actionRes;
    this.checker = checker;
    this.action = action;
  }

  /**
   * Any failure, such as ActivityNotFoundException when nothing handles the intent, is caught and
   * the app details screen is tried instead.
   */
  public static void openNotificationSettings(Context context) {
    try {
      context.startActivity(notificationSettingsIntent(context));
    } catch (Throwable e) {
      openAppDetails(context);
    }
  }

  public static void openAppDetails(Context context) {
    try {
      context.startActivity(appDetailsIntent(context));
    } catch (Throwable e) {
      // There's nothing actually we can do here.
    }
  }

  /**
   * Targets this app's own notification settings by passing its package name as the app-package
   * extra.
   */
  public static Intent notificationSettingsIntent(Context context) {
    return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
  }

  /**
   * Identifies the app through a package: URI built from its package name rather than through an
   * extra.
   */
  public static Intent appDetailsIntent(Context context) {
    return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", context.getPackageName(), null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  // Opens the app's battery usage page with the background restriction option.
  public static Intent powerUsageIntent(Context context) {
    Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
    return new Intent("android.settings.VIEW_ADVANCED_POWER_USAGE_DETAIL", packageUri)
        .putExtra("request_ignore_background_restriction", true)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  /**
   * The channel id is the literal "Firing", so it has to match the id of the channel this screen
   * is meant to show.
   */
  public static Intent channelSettingsIntent(Context context) {
    return new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
        .putExtra(Settings.EXTRA_CHANNEL_ID, "Firing");
  }
}
