/*
 * Builds the alarm instance notifications and the PendingIntents behind their taps and buttons.
 * buildAlarmNotification makes a shared base with a content intent, a sort key, a group and one
 * state-changing action, and buildPreDismissNotification finishes that base as an ongoing,
 * full-screen notification. buildFiringNotification builds its own notification with snooze and
 * dismiss actions. Each action is a broadcast made by AlarmReceiver.createSetInstanceStateIntent
 * with the source "Notification". buildGroupNotification returns an unbuilt summary builder for
 * its caller to complete.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.android.deskclock.R;
import com.android.deskclock.DeskClock;
import com.android.deskclock.alarms.AlarmReceiver;

import java.util.Collections;
import java.util.List;

/**
 * The notifications of the alarm instances (moved from ClockUtils2): the firing and sunrise
 * (pre-dismiss) notifications, one upcoming or snoozed instance, and the group summaries.
 */
public final class AlarmNotifications {
    /**
     * Reuses the base from buildAlarmNotification on the "Firing" channel at priority 2. Its one
     * action asks AlarmReceiver to move the instance to PREDISMISSED. The tap and the full-screen
     * intent share one PendingIntent, which opens the alarm activity instead of the alarm list
     * that the base had set.
     */
    public static Notification buildPreDismissNotification(Context context, NotificationChannelManager manager, AlarmInstance alarmInstance, boolean showDismissAction) {
        // Request code 0 is the same for every alarm, so the matching intent differs only through
        // showDismissAction.
        PendingIntent contentIntent = PendingIntents.getActivity(context, 0, AlarmController.createAlarmActivityIntent(context, showDismissAction), 0x0C000000);
        AlarmNotificationBuilder builder = buildAlarmNotification(context, manager, alarmInstance, "Firing", null, 2, AlarmState.PREDISMISSED, R.string.alarm_notification_upcoming);
        builder.setOngoing();
        builder.setContentIntent(contentIntent);
        builder.setFullScreenIntent(contentIntent);
        return builder.build();
    }

    /**
     * Returns the builder rather than a Notification, so the caller can still add the summary's
     * text before building it.
     */
    public static NotificationCompat.Builder buildGroupNotification(Context context, List<AlarmInstance> alarmList, String channel, String group) {
        // Sorts the caller's own list in place. get(0) then picks the first instance by
        // TIME_ORDER, and an empty list throws IndexOutOfBoundsException.
        Collections.sort(alarmList, AlarmInstance.TIME_ORDER);
        AlarmInstance alarmInstance = alarmList.get(0);
        String s = "com.android.deskclock.category.group.".concat(String.valueOf(group));
        // With an empty group the category is the bare prefix, the same string the concat above
        // produces.
        Intent intent = new Intent(context, DeskClock.class)
                .addCategory((group.length() == 0) ? new String("com.android.deskclock.category.group.") : s)
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", alarmInstance.alarmId)
                .putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification")
                .addFlags(0x10000000);
        // The request code is the first alarm's id cast to int, so alarm 7 gets code 7 and
        // summaries for different alarms keep separate PendingIntents. An id beyond the int range
        // is truncated.
        PendingIntent contentIntent = PendingIntents.getActivity(context, ((int)alarmInstance.alarmId), intent, 0x0C000000);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channel);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setGroup(group);
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setSmallIcon(0x7F080286);
        notificationBuilder.setPriority(1);
        notificationBuilder.setLocalOnly(true);
        notificationBuilder.setColor(ThemeColors.getThemeColor(context, 0x7F0400EE));
        return notificationBuilder;
    }

    /**
     * The content intent opens the alarm list with this alarm expanded. titleResId picks the
     * title, and state is the state that the single action button asks for.
     */
    public static AlarmNotificationBuilder buildAlarmNotification(Context context, NotificationChannelManager manager, AlarmInstance alarmInstance, String channel, String groupKey, int priority, AlarmState state, int titleResId) {
        PendingIntent contentIntent = createAlarmPendingIntent(context, alarmInstance, ((int)alarmInstance.alarmId));
        AlarmNotificationBuilder builder = new AlarmNotificationBuilder(context, channel);
        builder.setLocalOnly();
        builder.disableAutoCancel();
        builder.setPriority(priority);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(0x7F080286);
        builder.setPublicVisibility();
        // The manager's formatted timestamp becomes the sort key, so notifications sharing a group
        // are ordered by that string.
        String key = manager.formatTimestamp(alarmInstance);
        NotificationCompat.Builder compatBuilder = builder.compatBuilder;
        // The builder wraps a compat builder, a platform builder or both. Each one that is present
        // gets the same sort key and, further down, the same group.
        if(compatBuilder != null) {
            compatBuilder.setSortKey(key);
        }
        Notification.Builder platformBuilder = builder.platformBuilder;
        if(platformBuilder != null) {
            platformBuilder.setSortKey(key);
        }

        builder.setContentText(DisplayUtils.formatAlarmTitle(context, alarmInstance, true, true));
        builder.setColor(ThemeColors.getThemeColor(context, 0x7F0400EE));
        builder.setContentTitle(context.getString(titleResId));
        // Grouping is applied only from Nougat on. On older releases groupKey is ignored.
        if(ClockUtils.isAtLeastNougat()) {
            NotificationCompat.Builder groupCompatBuilder = builder.compatBuilder;
            if(groupCompatBuilder != null) {
                groupCompatBuilder.setGroup(groupKey);
            }
            Notification.Builder groupPlatformBuilder = builder.platformBuilder;
            if(groupPlatformBuilder != null) {
                groupPlatformBuilder.setGroup(groupKey);
            }
        }

        // Request code 0 is shared, so this broadcast is told apart from others only by its intent
        // contents.
        PendingIntent stateIntent = PendingIntents.getBroadcast(context, 0, AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, state, "Notification"), 0x0C000000);
        builder.addAction(0x7F080285, context.getString(R.string.alarm_notification_dismiss), stateIntent);
        return builder;
    }

    /**
     * Builds directly on the "Firing" channel rather than on the shared base. The timestamp is
     * hidden and the content text shows the instance's own alarm time instead.
     */
    public static Notification buildFiringNotification(Context context, AlarmInstance alarmInstance, boolean showDismissAction) {
        String alarmName = DisplayUtils.getAlarmLabel(context, alarmInstance);
        PendingIntent contentIntent = PendingIntents.getActivity(context, 0, AlarmController.createAlarmActivityIntent(context, showDismissAction), 0x0C000000);
        AlarmNotificationBuilder builder = new AlarmNotificationBuilder(context, "Firing");
        builder.hideTimestamp();
        builder.resetWhen();
        builder.setLocalOnly();
        builder.disableAutoCancel();
        builder.setOngoing();
        builder.setContentTitle(alarmName);
        builder.setPriority(2);
        builder.setContentIntent(contentIntent);
        builder.setFullScreenIntent(contentIntent);
        builder.setSmallIcon(0x7F080286);
        builder.setDefaultLights();
        builder.setCategory("alarm");
        builder.setPublicVisibility();
        builder.setColor(ThemeColors.getThemeColor(context, 0x7F0400EE));
        String nowTime = DisplayUtils.formatTime(context, alarmInstance.toCalendar(), true);
        builder.setContentText(nowTime);
        // Snooze and dismiss use separate intents from the same factory, each carrying the
        // instance and its target state.
        PendingIntent snoozeIntent = PendingIntents.getBroadcast(context, 0, AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState.SNOOZED, "Notification"), 0x0C000000);
        builder.addAction(0x7F0802C4, context.getString(R.string.alarm_notification_snooze), snoozeIntent);
        PendingIntent dismissIntent = PendingIntents.getBroadcast(context, 0, AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState.DISMISSED, "Notification"), 0x0C000000);
        builder.addAction(0x7F080285, context.getString(R.string.alarm_notification_dismiss), dismissIntent);
        return builder.build();
    }

    /**
     * Opens the alarm list with the instance's alarm expanded; the caller's request code keeps
     * the intents of different alarms apart.
     */
    static PendingIntent createAlarmPendingIntent(Context context, AlarmInstance alarmInstance, int requestCode) {
        Intent intent = new Intent(context, DeskClock.class)
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", alarmInstance.alarmId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // newest alarm id is the one delivered.
        return PendingIntents.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Tapping a missed alarm dismisses the instance and shows its alarm. */
    static PendingIntent createInstanceIntent(Context context, AlarmInstance alarmInstance) {
        // The expanded-alarm extra is added on top of the state-change intent, so the same
        // broadcast carries both the dismissal and the alarm to show.
        Intent intent = AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance,
                AlarmState.DISMISSED, "Notification")
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", alarmInstance.alarmId);
        return PendingIntents.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Tapping the missed-alarms summary dismisses every missed instance. */
    static PendingIntent createInstancesIntent(Context context, List<AlarmInstance> alarmInstances) {
        return PendingIntents.getBroadcast(context, 0,
                AlarmReceiver.createDismissMissedInstancesIntent(context, "Notification"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
