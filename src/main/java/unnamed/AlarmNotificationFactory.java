/*
 * Builds Android notifications for alarm instances: firing, missed, pre-dismissed, group summary,
 * and a shared base builder other code can extend. Each builder turns an AlarmInstance2 into
 * PendingIntents for tap, dismiss, snooze or swipe-away, sending them either as broadcasts to
 * AlarmReceiver or as activity starts. It then fills a NotificationCompat.Builder with text from
 * the date formatter and string resources. The context, formatter, channel support and user
 * settings are injected once and shared by every builder. Static helpers decide whether a missed
 * reason is configured and map an instance to a notification importance.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.deskclock.R;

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

public final class AlarmNotificationFactory {
    public final Context context;
    private final StateHolder alarmTextFormatter;
    private final AlarmDateFormats timeFormatter;

    private static final Logger2 LOG = Logger2.create("com/android/deskclock/data/AlarmNotificationBuilder");

    public final NotificationSupport channelSettings;
    public final ResourceHolder userSettings;

    public AlarmNotificationFactory(Context context, StateHolder alarmTextFormatter,
                                    AlarmDateFormats timeFormatter, NotificationSupport channelSettings,
                                    ResourceHolder userSettings) {
        this.context = context;
        this.alarmTextFormatter = alarmTextFormatter;
        this.timeFormatter = timeFormatter;
        this.channelSettings = channelSettings;
        this.userSettings = userSettings;
    }

    /**
     * Alarm notifications stay on the phone while alarms sync with a watch, which shows its own.
     */
    private boolean isLocalOnly() {
        // The result feeds setLocalOnly in the missed, group and base builders; the firing
        // notification sets local-only to true on its own.
        return this.userSettings.isAlarmSyncEnabled();
    }

    /**
     * The day and time of the instance, followed by its label when it has one.
     */
    private String formatEventTime(AlarmInstance2 alarmInstance) {
        String time = timeFormatter.formatDayOfWeekAndTime(alarmInstance.getCalendar());
        // A null or empty label returns the time alone; otherwise three parts are joined by
        // spaces, so time "Mon 7:00 AM" with label "Gym" becomes "Mon 7:00 AM", then the string
        // resource, then "Gym".
        return TextUtils.isEmpty(alarmInstance.label) ? time : String.format("%s %s %s", time, context.getString(2132017723), alarmInstance.label);
    }

    private Intent createShowAlarmIntent(AlarmInstance2 instance, boolean shouldRing) {
        Uri uri = instance.getInstanceUri();
        // The state name goes into a category, and Android counts categories when matching
        // intents, so the same instance in different states gets separate PendingIntents instead
        // of one updated in place.
        String action = instance.state.name();
        // The caller's flag travels as the NOTIFICATION_BLOCKED extra on the activity intent.
        Intent intent = new Intent(context, GastownAlarmActivity.class)
                .setData(uri)
                .addCategory("com.google.android.deskclock.category.contentintent.".concat(String.valueOf(action)))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", shouldRing);
        return intent;
    }

    public static final boolean isConfiguredMissedReason(AlarmInstance2 alarmInstance) {
        // Gives false for a null instance, one not missed, or one with no recorded reason; the
        // Optional is only unwrapped after isPresent has held.
        if (alarmInstance == null || !alarmInstance.isMissed() || !alarmInstance.getMissedReasonOptional().isPresent()) {
            return false;
        }
        AlarmIssueReason silentSetting = ((MissedReason) alarmInstance.getMissedReasonOptional().get()).setting;
        // The silent-settings flags decide which reasons are configured.
        return SilentSettings.isSettingApplicable(silentSetting);
    }

    final Notification buildFiringNotification(Alarm2 alarm, AlarmInstance2 alarmInstance, boolean goAsync) {
        // A null or empty label falls back to the default_label resource.
        String notificationTitle = TextUtils.isEmpty(alarmInstance.label) ? context.getString(R.string.default_label) : alarmInstance.label;
        // Setup up active alarm intent
        Intent viewAlarmIntent = createShowAlarmIntent(alarmInstance, goAsync);
        PendingIntent pendingViewIntent = PendingIntents.getActivity(context, /* requestCode= */ 0,
                viewAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);

        Object[] messageArgs = new Object[]{
                timeFormatter.formatDayOfWeekAndTime(alarmInstance.getCalendar()),
                context.getString(2132017723),
                context.getString(2132018488)
        };
        // The body joins the day-and-time text with two fixed string resources; the label appears
        // only in the title.
        String notificationMessage = String.format("%s %s %s", messageArgs);
        // Setup up dismiss action intent
        PendingIntent pendingDismissIntent;
        PendingIntent pendingDeleteIntent;
        String dismissActionText = context.getString(2132017543);
        // Without a workflow, dismissing is a broadcast to AlarmReceiver setting DISMISSED; with
        // one, it starts an activity. Request codes 0 and 1 keep the tap-dismiss and swipe-away
        // PendingIntents apart even if their intents differ only in extras, which Android ignores
        // when matching.
        if (alarm.workflow == null) {
            pendingDismissIntent = PendingIntents.getBroadcast(context, 0,
                    AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState3.DISMISSED,
                            NotificationActionType.NOTIFICATION),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pendingDeleteIntent = PendingIntents.getBroadcast(context, 1,
                    AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState3.DISMISSED,
                            NotificationActionType.SWIPE_AWAY_NOTIFICATION),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Dismissing goes through DismissAlarmStartRoutineActivity
            pendingDismissIntent = PendingIntents.getActivity(context, 0,
                    DismissAlarmStartRoutineActivity.createIntent(context, alarmInstance,
                            NotificationActionType.NOTIFICATION),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
            pendingDeleteIntent = PendingIntents.getActivity(context, 1,
                    DismissAlarmStartRoutineActivity.createIntent(context, alarmInstance,
                            NotificationActionType.SWIPE_AWAY_NOTIFICATION),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
        }

        // Setup up snooze action intent
        PendingIntent pendingSnoozeIntent = PendingIntents.getBroadcast(context, 0,
                AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState3.SNOOZED,
                        NotificationActionType.NOTIFICATION),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String snoozeActionText = context.getString(2132017546);

        // The literal "Firing" channel is shared with the pre-dismiss notification built below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Firing");
        builder.setOngoing(true);
        // Firing notifications are local-only whatever isLocalOnly reports.
        builder.setLocalOnly(true);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(false);
        builder.setOnlyAlertOnce(true);
        builder.setContentTitle(notificationTitle);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContentIntent(pendingViewIntent);
        // The same activity intent serves as both the tap target and the full-screen launch, so
        // both open GastownAlarmActivity for this instance.
        builder.setFullScreenIntent(pendingViewIntent, true);
        builder.setSmallIcon(2131231636);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        builder.setCategory(Notification.CATEGORY_ALARM);
        builder.setShowWhen(false);
        builder.setColor(ThemeAttributes.getPrimaryColorAttr(context));
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setContentText(notificationMessage);
        // Actions appear in the order added: snooze first, then dismiss.
        builder.addAction(2131231707, snoozeActionText, pendingSnoozeIntent);
        builder.addAction(2131231632, dismissActionText, pendingDismissIntent);
        // Swiping the notification away fires the delete intent chosen above, which dismisses like
        // the dismiss button but reports SWIPE_AWAY_NOTIFICATION.
        builder.setDeleteIntent(pendingDeleteIntent);
        return builder.build();
    }

    /**
     * The checks run in order, so the state tests win over the missed test: null gives NONE,
     * NO_NOTIFICATION gives MIN, LOW_NOTIFICATION gives LOW, a missed instance with a configured
     * reason gives HIGH, and anything else, such as a missed instance whose reason is not
     * applicable, gives NONE.
     */
    static int getNotificationImportance(AlarmInstance2 alarmInstance) {
        if (alarmInstance == null) {
            return NotificationManager.IMPORTANCE_NONE;
        }
        if (alarmInstance.state == AlarmState3.NO_NOTIFICATION) {
            return NotificationManager.IMPORTANCE_MIN;
        }
        if (alarmInstance.state == AlarmState3.LOW_NOTIFICATION) {
            return NotificationManager.IMPORTANCE_LOW;
        }
        if (alarmInstance.isMissed() && isConfiguredMissedReason(alarmInstance)) {
            return NotificationManager.IMPORTANCE_HIGH;
        }
        return NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Sub text is the time, with the label joined after it when present; title, description and
     * the optional call-to-action come from the missed reason, and a resource title fills in when
     * none is found.
     */
    final Notification buildMissedNotification(AlarmInstance2 instance) {
        String time = timeFormatter.formatDayOfWeekAndTime(instance.getCalendar());
        String label = instance.label;
        // Unlike formatEventTime, this calls isEmpty directly, so the label must be non-null here.
        if (!label.isEmpty()) {
            Object[] labelArgs = new Object[]{time, context.getString(2132017723), label};
            time = String.format("%s %s %s", labelArgs);
        }
        String notificationTitle = null;
        String description = null;
        String ctaLabel = null;
        PendingIntent ctaIntent = null;
        Optional reason = instance.getMissedReasonOptional();
        if (reason.isPresent()) {
            Context context = this.context;
            // The first text that fails to format ends the lookup; the ones before it are kept.
            try {
                MissedReason missedReason = (MissedReason) reason.get();
                AlarmIssueReason settingName = missedReason.setting;
                int resId = settingName.titleResId;
                // A zero title resource leaves the title null, and the fallback title is applied
                // further down.
                if (resId == 0) {
                    notificationTitle = null;
                } else {
                    // PIXIES_WHERE_IS_MY_MIND uses its title resource with no argument; every
                    // other reason fills it with the reason's formatted time.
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
                        List args = missedReason.arguments;
                        // LOW_VOLUME needs at least 3 arguments to fill its description. Below
                        // that, a warning is logged and the text without arguments is used.
                        if (args.size() < 3) {
                            MissedReason.LOGGER.atWarning().withInjectedLogSite("com/android/deskclock/data/MissedReason",
                                    "getDescription", 154, "MissedReason.java").log("Alarm volume arg missing " +
                                    "for silent setting: LOW_VOLUME");
                            description = context.getString(descriptionResId);
                        } else {
                            // The formatted time fills the first placeholder and the third
                            // argument the second; with arguments ["a", "b", "40"] the description
                            // receives "40", and the first two are not used here.
                            description = context.getString(descriptionResId, missedReason.formatTime(context), args.get(2));
                        }
                    } else {
                        description = context.getString(descriptionResId);
                    }
                }

                if (!SilentSettings.isSettingApplicable(settingName)) {
                    ctaLabel = null;
                } else {
                    // The label and, below, the intent come from the same provider: the setting's
                    // entry in SILENT_SETTING_ACTIONS, or ALARM_ACTION when it has none. When the
                    // setting is not applicable both stay null.
                    ctaLabel = (String) ((NotificationCtaProvider) SilentSettings.SILENT_SETTING_ACTIONS.getOrDefault(settingName, SilentSettings.ALARM_ACTION)).text.invoke(context);
                }

                Long instanceId = instance.instanceId;
                if (SilentSettings.isSettingApplicable(settingName)) {
                    ctaIntent = (PendingIntent) ((NotificationCtaProvider) SilentSettings.SILENT_SETTING_ACTIONS.getOrDefault(settingName, SilentSettings.ALARM_ACTION))
                            .intent.invoke(context, settingName, instanceId);
                }
            } catch (IllegalFormatException e) {
                LOG.atSevere().withCause(e).withInjectedLogSite(
                        "com/android/deskclock/data/AlarmNotificationBuilder",
                        "buildMissed",
                        361,
                        "AlarmNotificationBuilder.java")
                        .log("Failed to get description for missed reason: %s", reason.orElse(null));
            }
        } else {
            // With no reason, title, description, label and intent all stay null, yet the
            // notification is still built with the fallback title and no body text.
            LOG.atSevere().withInjectedLogSite(
                    "com/android/deskclock/data/AlarmNotificationBuilder",
                    "buildMissed",
                    357,
                    "AlarmNotificationBuilder.java")
                    .log("Missed reason is absent for missed alarm: %s", instance);
        }

        Context context = this.context;

        // Tapping opens the alarm list on the missed instance's alarm.
        Intent viewIntent = new Intent(context, DeskClock.class).putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", instance.alarmId)
                .putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE", NotificationActionType.NOTIFICATION.name()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The instance id, narrowed to int, is the request code, so different instances get their
        // own view PendingIntent rather than replacing each other's.
        PendingIntent viewAlarmIntent = PendingIntents.getActivity(context, (int) instance.instanceId, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
        int requestCode = 1;
        PendingIntent deleteIntent = PendingIntents.getBroadcast(context, requestCode, AlarmReceiver.
                createSetInstanceStateIntent(context, instance, AlarmState3.DISMISSED,
                        NotificationActionType.SWIPE_AWAY_NOTIFICATION), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationSupport channelSettings = this.channelSettings;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelSettings.getMissedAlarmsChannelId());
        builder.setLocalOnly(isLocalOnly());
        builder.setOnlyAlertOnce(true);
        builder.setSubText(time);
        // The description may be null here, which leaves both the content text and the expanded
        // big text empty.
        builder.setContentText(description);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(description);
        builder.setStyle(style);
        builder.setDeleteIntent(deleteIntent);
        builder.setContentIntent(viewAlarmIntent);
        builder.setSmallIcon(2131231636);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setGroup(channelSettings.getSortKeyThree());
        // The sort key is derived from the instance's time through formatTimestamp, and the group
        // key comes from the channel support.
        builder.setSortKey(channelSettings.formatTimestamp(instance.getCalendar().getTime()));
        builder.setShowWhen(false);
        builder.setColor(ThemeAttributes.getSecondaryColorAttr(context));
        if (notificationTitle != null) {
            builder.setContentTitle(notificationTitle);
        } else {
            builder.setContentTitle(context.getString(2132017576));
        }

        // The action is added only when both the label and the intent were found, which needs a
        // present, applicable reason whose lookup did not fail.
        if (ctaLabel != null && ctaIntent != null) {
            builder.addAction(2131231636, ctaLabel, ctaIntent);
        }

        return builder.build();
    }

    /**
     * Starts from the base builder on the "Firing" channel with no group and max priority, whose
     * dismiss action requests PREDISMISSED; it then replaces the base content intent with the
     * show-alarm activity and adds it as the full-screen intent as well.
     */
    final Notification buildPreDismissNotification(AlarmInstance2 alarmInstance, boolean shouldRing) {
        Intent intent = createShowAlarmIntent(alarmInstance, shouldRing);
        PendingIntent notificationIntent = PendingIntents.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
        NotificationCompat.Builder builder = buildBaseNotification(alarmInstance,
                "Firing", null, Notification.PRIORITY_MAX, AlarmState3.PREDISMISSED, 2132018570);
        builder.setOnlyAlertOnce(true);
        builder.setContentIntent(notificationIntent);
        builder.setFullScreenIntent(notificationIntent, true);
        return builder.build();
    }

    public final NotificationCompat.Builder buildGroupNotification(List alarms, String group, String channelId) {
        // Sorts the caller's list in place, so the list must be mutable and non-empty: an empty
        // one throws IndexOutOfBoundsException on get(0). The earliest instance decides which
        // alarm the summary opens.
        alarms.sort(AlarmInstance2.ORDER_BY_TIME);
        AlarmInstance2 firstAlarm = (AlarmInstance2) alarms.get(0);

        // CONTENT INTENT - open the main alarms
        Intent openAlarmsIntent = new Intent(context, /* class= */ DeskClock.class)
                .addCategory("com.android.deskclock.category.group.".concat(channelId))
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", firstAlarm.alarmId)
                .putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE",
                        NotificationActionType.NOTIFICATION.name())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent openAlarmsPendingIntent = PendingIntents.getActivity(context, (int) firstAlarm.alarmId,
                openAlarmsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
        // The group argument is used as the notification channel, and channelId as the group key
        // on the line after.
        NotificationCompat.Builder groupNotificationBuilder = new NotificationCompat.Builder(this.context, group);
        groupNotificationBuilder.setLocalOnly(isLocalOnly());
        groupNotificationBuilder.setGroup(channelId);
        groupNotificationBuilder.setOnlyAlertOnce(true);
        groupNotificationBuilder.setGroupSummary(true);
        groupNotificationBuilder.setContentIntent(openAlarmsPendingIntent);
        groupNotificationBuilder.setSmallIcon(2131231636);
        groupNotificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        groupNotificationBuilder.setShowWhen(false);
        groupNotificationBuilder.setColor(ThemeAttributes.getSecondaryColorAttr(context));
        return groupNotificationBuilder;
    }

    public final NotificationCompat.Builder buildBaseNotification(AlarmInstance2 alarmInstance, String alarmState, String group,
                                           int priority, AlarmState3 channelId, int titleResId) {
        // Hashing id, instance id, state, time and label means a change to any of them usually
        // gives a new request code and a fresh PendingIntent, rather than updating one shown for
        // an older version; two different inputs can still share a hash.
        Integer intentCode = Objects.hash(alarmInstance.alarmId, alarmInstance.instanceId, alarmInstance.state,
                alarmInstance.getCalendar(), alarmInstance.label);
        // The path is alarm, then the alarm id, then view, so alarm 42 yields alarm/42/view under
        // the clock-app scheme.
        Uri uri = new Uri.Builder()
                .scheme("clock-app")
                .authority("com.google.android.deskclock")
                .appendEncodedPath("alarm")
                .appendEncodedPath(String.valueOf(alarmInstance.alarmId))
                .appendEncodedPath("view")
                .build();
        Intent intent = new Intent()
                .setClassName(this.context, "com.android.deskclock.uridispatcher.InternalUriDispatcherActivity")
                .setData(uri);
        // The dispatcher reports a notification as where the app was opened from.
        intent = intent.putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE", NotificationActionType.NOTIFICATION.name());

        int purpose = intentCode.intValue();
        PendingIntent contentIntent = PendingIntents.getActivity(this.context, purpose,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
        // The alarmState argument is the channel id, and the AlarmState3 argument named channelId
        // is the state the dismiss action requests.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, alarmState);
        builder.setLocalOnly(isLocalOnly());
        builder.setGroup(group);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(false);
        builder.setPriority(priority);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(2131231636);
        builder.setContentTitle(context.getString(titleResId));
        builder.setShowWhen(false);
        Date time = alarmInstance.getCalendar().getTime();
        // The sort key comes from the instance time, the same way as for missed notifications.
        builder.setSortKey(this.channelSettings.formatTimestamp(time));
        builder.setColor(ThemeAttributes.getSecondaryColorAttr(context));
        builder.setContentText(formatEventTime(alarmInstance));
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Request code 0 with FLAG_UPDATE_CURRENT, so this action's PendingIntent can be shared
        // with other code-0 broadcasts whose intents match, and it is updated in place when they
        // do.
        PendingIntent dismissIntent = PendingIntents.getBroadcast(context, 0,
                AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, channelId,
                        NotificationActionType.NOTIFICATION),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(2131231632, context.getString(2132017840), dismissIntent);
        return builder;
    }
}
