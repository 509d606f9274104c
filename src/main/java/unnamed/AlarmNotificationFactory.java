package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.deskclock.DeskClock;
import com.android.deskclock.alarms.AlarmReceiver;
import com.android.deskclock.alarms.DismissAlarmStartRoutineActivity;
import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import java.util.Date;
import java.util.IllegalFormatException;
import java.util.List;

/**
 * Builds the alarm notifications: firing, missed, pre-dismiss and group summary, plus a shared
 * base builder for single instances.
 */
public final class AlarmNotificationFactory {
    public final Context context;
    private final StateHolder alarmTextFormatter;
    private final DatePatternProvider timeFormatter;

    private static final Logger2 LOG = Logger2.create("com/android/deskclock/data/AlarmNotificationBuilder");

    public final NotificationHelper channelSettings;
    public final ContextHolder2 userSettings;

    public AlarmNotificationFactory(Context context, StateHolder alarmTextFormatter,
                                    DatePatternProvider timeFormatter, NotificationHelper channelSettings,
                                    ContextHolder2 userSettings) {
        this.context = context;
        this.alarmTextFormatter = alarmTextFormatter;
        this.timeFormatter = timeFormatter;
        this.channelSettings = channelSettings;
        this.userSettings = userSettings;
    }

    /**
     * Opens the alarm activity for this instance. The category carries the state name, and
     * categories count when pending intents are matched, so intents for the same instance in
     * different states never replace each other.
     */
    private Intent createShowAlarmIntent(AlarmInstance2 instance, boolean shouldRing) {
        Uri uri = instance.getContentUri();
        String action = instance.state.name();
        Intent intent = new Intent(context, GastownAlarmActivity.class)
                .setData(uri)
                .addCategory("com.google.android.deskclock.category.contentintent.".concat(String.valueOf(action)))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", shouldRing);
        return intent;
    }

    /**
     * True only for a missed instance whose reason setting appears in the silent-settings list
     * from the current flags. A null instance, an instance that was not missed, or one with no
     * reason gives false. Flags are read on every call, so the answer follows flag changes.
     */
    public static final boolean isConfiguredMissedReason(AlarmInstance2 alarmInstance) {
        if (alarmInstance == null || !alarmInstance.isMissed() || !alarmInstance.getMissedReason().isPresent()) {
            return false;
        }
        AlarmIssueReason silentSetting = ((MissedReason) alarmInstance.getMissedReason().get()).setting;
        ProtoConfig config = UploadFlagsHolder.INSTANCE.getFlags().getSilentSettingsConfig();
        kik currentSilentSettings = new kik(config.silentSettings, ProtoConfig.SILENT_SETTINGS_CONVERTER);
        return currentSilentSettings.contains(silentSetting.configValue);
    }

    /**
     * Builds the notification for a ringing alarm. With no workflow on the alarm, both dismiss
     * paths go straight to the receiver; with a workflow they go through an activity instead.
     */
    final Notification buildFiringNotification(Alarm2 alarm, AlarmInstance2 alarmInstance, boolean goAsync) {
        String notificationTitle = StateHolder.getTitleOrDefault(context, alarmInstance);
        // Setup up active alarm intent
        Intent viewAlarmIntent = createShowAlarmIntent(alarmInstance, goAsync);
        PendingIntent pendingViewIntent = PendingIntents.getActivity(context, /* requestCode= */ 0,
                viewAlarmIntent, 201326592, 0);

        Object[] messageArgs = new Object[]{
                timeFormatter.formatDayOfWeekAndTime(alarmInstance.getAlarmTime()),
                context.getString(2132017723),
                context.getString(2132018488)
        };
        // Three parts joined by single spaces: the day and time, then two fixed strings.
        String notificationMessage = String.format("%s %s %s", messageArgs);
        // Setup up dismiss action intent
        PendingIntent pendingDismissIntent;
        PendingIntent pendingDeleteIntent;
        String dismissActionText = context.getString(2132017543);
        if (alarm.workflow == null) {
            // Request codes 0 and 1 keep the tap-dismiss and swipe-away intents apart, since both
            // target the same receiver with the same state.
            pendingDismissIntent = PendingIntents.getBroadcast(context, 0,
                    AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState3.DISMISSED,
                            NotificationActionType.NOTIFICATION),
                    201326592);
            pendingDeleteIntent = PendingIntents.getBroadcast(context, 1,
                    AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState3.DISMISSED,
                            NotificationActionType.SWIPE_AWAY_NOTIFICATION),
                    201326592);
        } else {
            // Dismissing goes through DismissAlarmStartRoutineActivity
            pendingDismissIntent = PendingIntents.getActivity(context, 0,
                    DismissAlarmStartRoutineActivity.createIntent(context, alarmInstance,
                            NotificationActionType.NOTIFICATION),
                    201326592, 0);
            // Same split of request codes as the receiver branch, here for the activity.
            pendingDeleteIntent = PendingIntents.getActivity(context, 1,
                    DismissAlarmStartRoutineActivity.createIntent(context, alarmInstance,
                            NotificationActionType.SWIPE_AWAY_NOTIFICATION),
                    201326592, 0);
        }

        // Setup up snooze action intent
        PendingIntent pendingSnoozeIntent = PendingIntents.getBroadcast(context, 0,
                AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState3.SNOOZED,
                        NotificationActionType.NOTIFICATION),
                201326592);
        String snoozeActionText = context.getString(2132017546);

        afn builder = new afn(context, "Firing");
        builder.g(true);
        builder.p = true;
        builder.o();
        // Tapping must not clear a ringing alarm's notification, and reposting it must not alert
        // again.
        builder.d(Notification.FLAG_AUTO_CANCEL, false);
        builder.d(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.i(notificationTitle);
        builder.i = Notification.PRIORITY_MAX;
        builder.g = pendingViewIntent;
        builder.m(pendingViewIntent, true);
        builder.p(2131231636);
        builder.j();
        builder.s = Notification.CATEGORY_ALARM;
        builder.r();
        builder.u = ChannelHelper.getPrimaryColorAttr(context);
        builder.l();
        builder.h(notificationMessage);
        builder.e(2131231707, snoozeActionText, pendingSnoozeIntent);
        builder.e(2131231632, dismissActionText, pendingDismissIntent);
        // Swiping the notification away dismisses the alarm too, through the intent chosen above.
        builder.k(pendingDeleteIntent);
        return builder.a();
    }

    /**
     * Order matters: hidden wins over low, and both win over the missed check. Null instances,
     * missed instances whose reason is not configured, and all other instances get
     * IMPORTANCE_NONE.
     */
    static int getNotificationImportance(AlarmInstance2 alarmInstance) {
        if (alarmInstance == null) {
            return NotificationManager.IMPORTANCE_NONE;
        }
        if (alarmInstance.isHiddenNotification()) {
            return NotificationManager.IMPORTANCE_MIN;
        }
        if (alarmInstance.isLowNotification()) {
            return NotificationManager.IMPORTANCE_LOW;
        }
        if (alarmInstance.isMissed() && isConfiguredMissedReason(alarmInstance)) {
            return NotificationManager.IMPORTANCE_HIGH;
        }
        return NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Builds the missed-alarm notification; instance.label must be non-null. Title, description
     * and action come from the missed reason. When the reason is absent or fails to format, the
     * title falls back to a fixed string and the description may stay null.
     */
    final Notification buildMissedNotification(AlarmInstance2 instance) {
        String time = timeFormatter.formatDayOfWeekAndTime(instance.getAlarmTime());
        String label = instance.label;
        // A label is appended after a fixed separator string, giving "day time, separator, label".
        if (!label.isEmpty()) {
            Object[] labelArgs = new Object[]{time, context.getString(2132017723), label};
            time = String.format("%s %s %s", labelArgs);
        }
        String notificationTitle = null;
        String description = null;
        String ctaLabel = null;
        PendingIntent ctaIntent = null;
        Optional reason = instance.getMissedReason();
        if (reason.isPresent()) {
            Context context = this.context;
            // The first text that fails to format ends the lookup; the ones before it are kept.
            try {
                MissedReason missedReason = (MissedReason) reason.get();
                AlarmIssueReason settingName = missedReason.setting;
                int resId = settingName.titleResId;
                // A resource id of 0 means the setting has no text of that kind.
                if (resId == 0) {
                    notificationTitle = null;
                } else {
                    // This setting's title takes no time argument; every other setting gets the
                    // formatted time.
                    if (settingName == AlarmIssueReason.PIXIES_WHERE_IS_MY_MIND) {
                        notificationTitle = context.getString(resId);
                    } else {
                        notificationTitle = context.getString(resId, missedReason.formatTime(context));
                    }
                }

                int descriptionResId = settingName.descriptionResId;
                if (descriptionResId == 0) {
                    description = null;
                } else {
                    if (settingName == AlarmIssueReason.LOW_VOLUME) {
                        iwx args = (iwx) missedReason.arguments;
                        // LOW_VOLUME needs args.c of at least 3 to fill its description. Below
                        // that, a warning is logged and the text without arguments is used.
                        if (args.c < 3) {
                            ((LogRecord) ((LogRecord) MissedReason.LOGGER.atWarning()).withInjectedLogSite("com/android/deskclock/data/MissedReason",
                                    "getDescription", 154, "MissedReason.java")).log("Alarm volume arg missing " +
                                    "for silent setting: LOW_VOLUME");
                            description = context.getString(descriptionResId);
                        } else {
                            description = context.getString(descriptionResId, missedReason.formatTime(context), 30);
                        }
                    } else {
                        description = context.getString(descriptionResId);
                    }
                }

                // The label and the intent are looked up only for settings with an action. The
                // button is added below only when both are set.
                if (!MissedReasonActions.hasAction(settingName)) {
                    ctaLabel = null;
                } else {
                    ctaLabel = (String) ((MissedReasonAction) MissedReasonActions.ACTIONS.getOrDefault(settingName, MissedReasonActions.DEFAULT_ACTION)).labelFactory.a(context);
                }

                Long instanceId = instance.id;
                if (MissedReasonActions.hasAction(settingName)) {
                    ctaIntent = (PendingIntent) ((MissedReasonAction) MissedReasonActions.ACTIONS.getOrDefault(settingName, MissedReasonActions.DEFAULT_ACTION))
                            .intentFactory.a(context, settingName, instanceId);
                }
            } catch (IllegalFormatException e) {
                ((LogRecord) ((LogRecord) ((LogRecord) LOG.atSevere()).withCause(e)).withInjectedLogSite(
                        "com/android/deskclock/data/AlarmNotificationBuilder",
                        "buildMissed",
                        361,
                        "AlarmNotificationBuilder.java"))
                        .log("Failed to get description for missed reason: %s", reason.orElse(null));
            }
        } else {
            ((LogRecord) ((LogRecord) LOG.atSevere()).withInjectedLogSite(
                    "com/android/deskclock/data/AlarmNotificationBuilder",
                    "buildMissed",
                    357,
                    "AlarmNotificationBuilder.java"))
                    .log("Missed reason is absent for missed alarm: %s", instance);
        }

        Context context = this.context;

        iuy instances = iuy.q(instance);
        PendingIntent viewAlarmIntent = AlarmPendingIntents.createViewAlarmsIntent(context, instances,
                NotificationFlag.NOTIFICATION, ActivityFlag.NOTIFICATION, NotificationActionType.NOTIFICATION);
        int requestCode = 1;
        // Swiping away a missed notification moves the instance to DISMISSED.
        PendingIntent deleteIntent = PendingIntents.getBroadcast(context, requestCode, AlarmReceiver.
                createSetInstanceStateIntent(context, instance, AlarmState3.DISMISSED,
                        NotificationActionType.SWIPE_AWAY_NOTIFICATION), 201326592);
        NotificationHelper channelSettings = this.channelSettings;
        afn builder = new afn(context, channelSettings.getMissedChannelId());
        builder.p = this.userSettings.getSummaryFlag();
        builder.o();
        builder.l = afn.c(time);
        builder.h(description);
        afm style = new afm();
        style.b(description);
        builder.q(style);
        builder.k(deleteIntent);
        builder.g = viewAlarmIntent;
        builder.p(2131231636);
        builder.i = Notification.PRIORITY_HIGH;
        builder.m = channelSettings.getMissedGroupKey();
        // The sort key comes from the alarm time, so missed notifications in the same group are
        // ordered by when they were due.
        builder.o = channelSettings.getSortKey(instance.getAlarmTime().getTime());
        builder.r();
        builder.u = ChannelHelper.getSecondaryColorAttr(context);
        // Fixed fallback title when the reason gave none or could not be formatted.
        if (notificationTitle != null) {
            builder.i(notificationTitle);
        } else {
            builder.i(context.getString(2132017576));
        }

        if (ctaLabel != null && ctaIntent != null) {
            builder.e(2131231636, ctaLabel, ctaIntent);
        }

        return builder.a();
    }

    /**
     * Pre-dismiss notification on the "Firing" channel at max priority. Its action moves the
     * instance to PREDISMISSED, and tapping opens the alarm activity.
     */
    final Notification buildPreDismissNotification(AlarmInstance2 alarmInstance, boolean shouldRing) {
        Intent intent = createShowAlarmIntent(alarmInstance, shouldRing);
        PendingIntent notificationIntent = PendingIntents.getActivity(context, 0, intent,
                201326592, 0);
        afn builder = buildBaseNotification(alarmInstance,
                "Firing", null, Notification.PRIORITY_MAX, AlarmState3.PREDISMISSED, 2132018570);
        builder.d(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.g = notificationIntent;
        builder.m(notificationIntent, true);
        return builder.a();
    }

    /**
     * Sorts the caller's list in place by time. alarms must not be empty, since the first element
     * after sorting feeds the content intent.
     */
    public final afn buildGroupNotification(List alarms, String group, String channelId) {
        alarms.sort(AlarmInstance2.ORDER_BY_TIME);
        AlarmInstance2 firstAlarm = (AlarmInstance2) alarms.get(0);

        // CONTENT INTENT - open the main alarms
        Intent openAlarmsIntent = new Intent(context, /* class= */ DeskClock.class)
                .addCategory("com.android.deskclock.category.group.".concat(channelId))
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", firstAlarm.id)
                .putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE",
                        NotificationActionType.NOTIFICATION.name())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the earliest alarm's id narrowed to int. The category includes
        // channelId, so summaries for different channels get separate pending intents.
        PendingIntent openAlarmsPendingIntent = PendingIntents.getActivity(context, (int) firstAlarm.id,
                openAlarmsIntent, 201326592, 0);
        afn groupNotificationBuilder = new afn(this.context, group);
        groupNotificationBuilder.p = userSettings.getSummaryFlag();
        groupNotificationBuilder.m = channelId;
        groupNotificationBuilder.o();
        groupNotificationBuilder.n();
        groupNotificationBuilder.g = openAlarmsPendingIntent;
        groupNotificationBuilder.p(2131231636);
        groupNotificationBuilder.i = Notification.PRIORITY_HIGH;
        groupNotificationBuilder.r();
        groupNotificationBuilder.u = ChannelHelper.getSecondaryColorAttr(context);
        return groupNotificationBuilder;
    }

    /**
     * Shared builder for single-instance notifications; the caller finishes it with a(). Despite
     * the names, alarmState is used as the channel id, and channelId is the state the dismiss
     * action moves the instance to.
     */
    public final afn buildBaseNotification(AlarmInstance2 alarmInstance, String alarmState, String group,
                                           int priority, AlarmState3 channelId, int titleResId) {
        // The request code hashes the fields the notification depends on, so a changed time, label
        // or state gets a fresh content intent instead of an earlier one.
        Integer intentCode = Objects.hash(alarmInstance.alarmId, alarmInstance.id, alarmInstance.state,
                alarmInstance.getAlarmTime(), alarmInstance.label);
        Uri uri = new Uri.Builder()
                .scheme("clock-app")
                .authority("com.google.android.deskclock")
                .appendEncodedPath("alarm")
                .appendEncodedPath(String.valueOf(alarmInstance.id))
                .appendEncodedPath("view")
                .build();
        Intent intent = new Intent()
                .setClassName(this.context, "com.android.deskclock.uridispatcher.InternalUriDispatcherActivity")
                .setData(uri);
        intent = ClockHelpers.addActivityFlag(intent, ActivityFlag.NOTIFICATION);
        intent = ClockHelpers.addNotificationFlag(intent, NotificationFlag.NOTIFICATION);

        int purpose = ((Integer) intentCode).intValue();
        PendingIntent contentIntent = PendingIntents.getActivity(this.context, purpose,
                intent, 201326592, 0);
        afn builder = new afn(context, alarmState);
        builder.p = this.userSettings.getAlarmFlag();
        builder.m = group;
        builder.o();
        // The notification stays after a tap; only the dismiss action or the state change clears
        // it.
        builder.d(Notification.FLAG_AUTO_CANCEL, false);
        builder.i = priority;
        builder.g = contentIntent;
        builder.p(2131231636);
        builder.i(context.getString(titleResId));
        builder.r();
        Date time = alarmInstance.getAlarmTime().getTime();
        builder.o = this.channelSettings.getSortKey(time);
        builder.u = ChannelHelper.getSecondaryColorAttr(context);
        builder.h(alarmTextFormatter.formatEventTime(alarmInstance, true, true));
        builder.l();
        PendingIntent dismissIntent = PendingIntents.getBroadcast(context, 0,
                AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, channelId,
                        NotificationActionType.NOTIFICATION),
                201326592);
        builder.e(2131231632, context.getString(2132017840), dismissIntent);
        return builder;
    }
}
