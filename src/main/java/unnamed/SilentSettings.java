/*
 * Binds each AlarmIssueReason to a NotificationCtaProvider, which pairs a label function with an
 * intent function chosen by its type number. isSettingApplicable uses feature flags to decide
 * whether a reason applies at all. Several reasons share one action: DND-blocked alarms and total
 * silence both open the priority settings, and muted and low volume both use the volume-increase
 * action. ALARM_ACTION uses intent type 8, which reaches the default branch and yields a null
 * PendingIntent. It is not in the map.
 */
package unnamed;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public final class SilentSettings {
    public static final NotificationCtaProvider ALARM_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(15), new SilentSettingIntentProvider(8));
    private static final NotificationCtaProvider VOLUME_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(16), new SilentSettingIntentProvider(1));
    private static final NotificationCtaProvider MUTED_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(17), new SilentSettingIntentProvider(0));
    private static final NotificationCtaProvider ZEN_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(18), new SilentSettingIntentProvider(2));
    private static final NotificationCtaProvider NOTIFICATION_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(19), new SilentSettingIntentProvider(3));
    private static final NotificationCtaProvider SOUND_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(20), new SilentSettingIntentProvider(4));
    private static final NotificationCtaProvider DESK_CLOCK_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(1), new SilentSettingIntentProvider(5));
    private static final NotificationCtaProvider BATTERY_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(0), new SilentSettingIntentProvider(6));
    private static final NotificationCtaProvider SAVER_ACTION = new NotificationCtaProvider(new SilentSettingLabelProvider(2), new SilentSettingIntentProvider(7));
    public static final Map SILENT_SETTING_ACTIONS = MapsKt.mapOf(new Pair(AlarmIssueReason.ALARMS_BLOCKED_BY_DND, VOLUME_ACTION), new Pair(AlarmIssueReason.TOTAL_SILENCE, VOLUME_ACTION), new Pair(AlarmIssueReason.MUTED_VOLUME, MUTED_ACTION), new Pair(AlarmIssueReason.LOW_VOLUME, MUTED_ACTION), new Pair(AlarmIssueReason.ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT, ZEN_ACTION), new Pair(AlarmIssueReason.BLOCKED_FIRING_NOTIFICATION, NOTIFICATION_ACTION), new Pair(AlarmIssueReason.VIBRATION_DISABLED, SOUND_ACTION), new Pair(AlarmIssueReason.SILENT_RINGTONE, DESK_CLOCK_ACTION), new Pair(AlarmIssueReason.BATTERY_SAVER, SAVER_ACTION), new Pair(AlarmIssueReason.BACKGROUND_RESTRICTED, BATTERY_ACTION));

    public static final boolean isSettingApplicable(AlarmIssueReason alarmIssueReason) {
        UploadFlagsHolder uploadFlagsHolder = UploadFlagsHolder.INSTANCE;
        // When the silent-settings flag is off, no reason applies. When it is on, every reason
        // applies except battery saver or background restriction with its own check disabled, and
        // muted or low volume when the volume-increase service is enabled but the low-volume check
        // is not. For example, LOW_VOLUME with the service disabled applies whatever the
        // low-volume flag says.
        if (uploadFlagsHolder.get().isSilentSettingsEnabled()) {
            return ((alarmIssueReason == AlarmIssueReason.BATTERY_SAVER) && !uploadFlagsHolder.get().isBatterySaverCheckEnabled()) ? false : true && !(alarmIssueReason == AlarmIssueReason.BACKGROUND_RESTRICTED && !uploadFlagsHolder.get().isBackgroundRestrictionCheckEnabled()) && ((alarmIssueReason != AlarmIssueReason.MUTED_VOLUME && alarmIssueReason != AlarmIssueReason.LOW_VOLUME) || !ClockUtils.isVolumeIncreaseServiceEnabled() || uploadFlagsHolder.get().isLowVolumeCheckEnabled());
        }
        return false;
    }

    public static final PendingIntent buildSettingPendingIntent(Context context, AlarmIssueReason alarmIssueReason, Intent intent) {
        PendingIntent pendingIntent = null;
        // Changes the caller's intent in place: it adds FLAG_ACTIVITY_NEW_TASK, needed to launch
        // from outside an activity, and pins the resolved component.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName resolveActivity = intent.resolveActivity(context.getPackageManager());
        // Returns null when no activity on the device handles the settings action. The request
        // code is the hash of the reason's name, so each reason keeps its own PendingIntent.
        if (resolveActivity != null) {
            intent.setComponent(resolveActivity);
            pendingIntent = PendingIntents.getActivity(context, alarmIssueReason.name().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
        }
        return pendingIntent;
    }
}
