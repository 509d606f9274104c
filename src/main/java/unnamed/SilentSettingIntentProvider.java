/*
 * Builds the PendingIntent behind an alarm-issue action button, with the branch chosen by the int
 * given at construction. invoke takes a Context, an AlarmIssueReason and an alarm id that may be
 * null. Each PendingIntent uses the reason's name().hashCode() as its request code with
 * FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE, so one reason keeps one PendingIntent slot and a rebuild
 * replaces it. For example, MUTED_VOLUME and LOW_VOLUME both use branch 0 but get separate slots.
 * Settings-page branches return null when no activity resolves, and the default branch always
 * returns null.
 */
package unnamed;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.DeskClock;
import com.android.deskclock.settings.SettingsActivity;
import com.android.deskclock.settings.silentsetting.lowvolume.IncreaseAlarmVolumeReceiver;
import com.android.deskclock.settings.silentsetting.lowvolume.IncreaseAlarmVolumeService;

public final class SilentSettingIntentProvider implements Function3<Object, Object, Object, Object> {
    private final int type;

    public SilentSettingIntentProvider(int i) {
        this.type = i;
    }

    @Override // unnamed.Function3
    public final Object invoke(Object context, Object silentSetting, Object alarmId) {
        switch (this.type) {
            case 0:
                Context context2 = (Context) context;
                AlarmIssueReason silentSetting2 = (AlarmIssueReason) silentSetting;
                Long l = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullParameter(silentSetting2, "silentSetting");
                // When the volume-increase service is enabled, the action goes to
                // IncreaseAlarmVolumeService as a foreground-service PendingIntent. Otherwise the
                // same action is broadcast to IncreaseAlarmVolumeReceiver.
                if (ClockUtils.isVolumeIncreaseServiceEnabled()) {
                    Intrinsics.checkNotNullParameter(context2, "context");
                    Intent serviceIntent = new Intent("com.android.deskclock.action.INCREASE_ALARM_VOLUME", null, context2, IncreaseAlarmVolumeService.class);
                    return PendingIntent.getForegroundService(context2, silentSetting2.name().hashCode(), PendingIntents.prepareIntent(serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                Intrinsics.checkNotNullParameter(context2, "context");
                // The broadcast is sent as a foreground one.
                Intent addFlags2 = new Intent(context2, IncreaseAlarmVolumeReceiver.class).setAction("com.android.deskclock.action.INCREASE_ALARM_VOLUME").addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
                Intrinsics.checkNotNullExpressionValue(addFlags2, "addFlags(...)");
                return PendingIntents.getBroadcast(context2, silentSetting2.name().hashCode(), addFlags2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            case 1:
                Context context3 = (Context) context;
                AlarmIssueReason silentSetting3 = (AlarmIssueReason) silentSetting;
                Long l2 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider2 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context3, "context");
                Intrinsics.checkNotNullParameter(silentSetting3, "silentSetting");
                // Branch 1 opens the system Do Not Disturb priority settings through
                // buildSettingPendingIntent, so it returns null when no activity handles that
                // action.
                return SilentSettings.buildSettingPendingIntent(context3, silentSetting3, new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS"));
            case 2:
                Context context4 = (Context) context;
                AlarmIssueReason silentSetting4 = (AlarmIssueReason) silentSetting;
                Long l3 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider3 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context4, "context");
                Intrinsics.checkNotNullParameter(silentSetting4, "silentSetting");
                // Branch 2 targets the app's own SettingsActivity with an explicit intent, so it
                // does not check whether an activity resolves.
                Intent intent = new Intent(context4, SettingsActivity.class);
                return PendingIntents.getActivity(context4, silentSetting4.name().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
            case 3:
                Context context5 = (Context) context;
                AlarmIssueReason silentSetting5 = (AlarmIssueReason) silentSetting;
                Long l4 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider4 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context5, "context");
                Intrinsics.checkNotNullParameter(silentSetting5, "silentSetting");
                // Opens the app's "Firing" notification channel page.
                // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from outside an
                // activity.
                Intent putExtra = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", context5.getPackageName()).putExtra("android.provider.extra.CHANNEL_ID", "Firing");
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                // The intent is resolved up front and pinned to the resolved component. If nothing
                // on the device handles the channel settings action, null is returned and no
                // PendingIntent is made.
                ComponentName resolveActivity = putExtra.resolveActivity(context5.getPackageManager());
                if (resolveActivity == null) {
                    return null;
                }
                putExtra.setComponent(resolveActivity);
                return PendingIntents.getActivity(context5, silentSetting5.name().hashCode(), putExtra, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
            case 4:
                Context context6 = (Context) context;
                AlarmIssueReason silentSetting6 = (AlarmIssueReason) silentSetting;
                Long l5 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider5 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context6, "context");
                Intrinsics.checkNotNullParameter(silentSetting6, "silentSetting");
                // Branches 4, 6 and 7 differ only in the system settings action they open. Each
                // returns null if that screen does not resolve.
                return SilentSettings.buildSettingPendingIntent(context6, silentSetting6, new Intent("android.settings.SOUND_SETTINGS"));
            case 5:
                Context context7 = (Context) context;
                AlarmIssueReason silentSetting7 = (AlarmIssueReason) silentSetting;
                Long l6 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider6 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context7, "context");
                Intrinsics.checkNotNullParameter(silentSetting7, "silentSetting");
                Intent intent2 = new Intent(context7, DeskClock.class);
                intent2.putExtra("com.google.android.deskclock.EXTRA_SHOW_TAB", TabType.ALARMS);
                // The alarm-detail extra is added only for a non-null alarm id. Without one,
                // DeskClock opens on the alarms tab alone.
                if (l6 != null) {
                    intent2.putExtra("com.android.deskclock.extra.EXTRA_OPEN_DETAIL_SHEET_ALARM_ID", l6.longValue());
                }
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return PendingIntents.getActivity(context7, silentSetting7.name().hashCode(), intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
            case 6:
                Context context8 = (Context) context;
                AlarmIssueReason silentSetting8 = (AlarmIssueReason) silentSetting;
                Long l7 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider7 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context8, "context");
                Intrinsics.checkNotNullParameter(silentSetting8, "silentSetting");
                return SilentSettings.buildSettingPendingIntent(context8, silentSetting8, new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
            case 7:
                Context context9 = (Context) context;
                AlarmIssueReason silentSetting9 = (AlarmIssueReason) silentSetting;
                Long l8 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider8 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context9, "context");
                Intrinsics.checkNotNullParameter(silentSetting9, "silentSetting");
                return SilentSettings.buildSettingPendingIntent(context9, silentSetting9, new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
            default:
                Context context10 = (Context) context;
                AlarmIssueReason alarmIssueReason = (AlarmIssueReason) silentSetting;
                Long l9 = (Long) alarmId;
                NotificationCtaProvider notificationCtaProvider9 = SilentSettings.ALARM_ACTION;
                // Every branch not listed, including the 8 that SilentSettings gives ALARM_ACTION,
                // checks only that its first two arguments are non-null and returns no intent.
                Intrinsics.checkNotNullParameter(context10, "<unused var>");
                Intrinsics.checkNotNullParameter(alarmIssueReason, "<unused var>");
                return null;
        }
    }
}
