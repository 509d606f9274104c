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
      R.string.banner_dnd_message,
      0,
      Condition.NEVER,
      null),

  ALARMS_BLOCKED(
      R.string.banner_dnd_title,
      R.string.silent_setting_action_settings,
      new AlarmsBlockedCheck(),
      new AlarmsBlockedClickListener()),

  MUTED_VOLUME(
      R.string.banner_low_volume_title,
      R.string.silent_setting_action_increase_volume,
      Condition.ALWAYS,
      new AlarmVolumeClickListener()),

  SILENT_RINGTONE(
      R.string.banner_silent_ringtone_title,
      R.string.silent_setting_action_settings,
      new SilentRingtoneCheck(),
      new SilentRingtoneClickListener()),

  BLOCKED_NOTIFICATIONS(
      R.string.banner_blocked_notifications_title,
      R.string.silent_setting_action_settings,
      new BlockedNotificationsCheck(),
      new BlockedNotificationsClickListener()),

  BLOCKED_FIRING_NOTIFICATION(
      R.string.banner_blocked_notifications_message,
      R.string.silent_setting_action_settings,
      new BlockedFiringNotificationCheck(),
      new BlockedFiringNotificationClickListener()),

  BACKGROUND_RESTRICTED(
      R.string.silent_setting_background_restricted,
      R.string.silent_setting_action_settings,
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

  /** Whether some activity answers the intent, so starting it can't fail for want of one. */
  static boolean canOpen(Context context, Intent intent) {
    return intent.resolveActivity(context.getPackageManager()) != null;
  }

  /** The Do Not Disturb settings, where alarms can be allowed again. */
  static Intent dndSettingsIntent(Context context) {
    return new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  /** The sound settings, where the default alarm sound is chosen. */
  static Intent soundSettingsIntent(Context context) {
    return new Intent(Settings.ACTION_SOUND_SETTINGS)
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
