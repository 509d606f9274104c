package com.google.android.deskclock;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.deskclock.utils.LogUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds and cancels alarm notifications of two kinds. Phone notifications are keyed by a hash of
 * the instance URI. Companion notifications are keyed by the instance id cast to int and tracked
 * in companionNotificationIds. Every notification is local-only, so it is not bridged to other
 * devices.
 */
public final class AlarmNotifications {

    /**
     * Ids of the companion notifications currently shown, kept to facilitate clearing.
     */
    private static final Set<Integer> companionNotificationIds = new HashSet<>();

    /**
     * @param notificationId the notification of the alarm instance from which to construct
     *      a {@link android.app.PendingIntent} of an activity to open the alarm
     * @return a distinct {@code requestCode} for the {@link android.app.PendingIntent} to open the
     *      activity
     */
    private static int getOpenAlarmRequestCode(int notificationId) {
        // The offsets keep the request codes of one notification apart: for id 5 this gives open
        // -5, hide 1005 and dismiss 2005. With FLAG_UPDATE_CURRENT, PendingIntents that share a
        // request code and intent overwrite each other's extras. Negation and the additions below
        // wrap silently on overflow, and -Integer.MIN_VALUE is Integer.MIN_VALUE.
        return -notificationId;
    }

    /**
     * @param notificationId the notification of the alarm instance from which to construct
     *      a {@link android.app.PendingIntent} of a service to dismiss the alarm
     * @return a distinct {@code requestCode} for the {@link android.app.PendingIntent} to dismiss
     *      the alarm
     */
    private static int getDismissRequestCode(int notificationId) {
        return notificationId + 2_000;
    }

    /**
     * @param notificationId the notification of the alarm instance from which to construct
     *      a {@link android.app.PendingIntent} of a service to handle notification deletion
     * @return a distinct {@code requestCode} for the {@link android.app.PendingIntent} to handle
     *      the deletion
     */
    private static int getHideRequestCode(int notificationId) {
        return notificationId + 1_000;
    }

    /**
     * @param instanceUri of the alarm instance for which to display a notification
     * @return the id of the notification displaying the alarm instance
     */
    private static int getInstanceNotificationId(Uri instanceUri) {
        // Hash the instance URI without its last two characters.
        String uriString = instanceUri.toString();
        // Drops the last two characters before hashing, so two URIs that differ only there get the
        // same notification id, and showing one replaces the other. The URI string must be at
        // least two characters long, or substring throws StringIndexOutOfBoundsException. The hash
        // can be negative or zero.
        return uriString.substring(0, uriString.length() - 2).hashCode();
    }

    /**
     * Clears any existing notification associated with the alarm referenced by {@code alarmUri}.
     *
     * @param context application context
     * @param alarmUri reference to an alarm
     */
    public static void clearNotificationFromAlarmUri(Context context, Uri alarmUri) {
        // The id comes from the URI returned here. It only clears a notification whose URI string
        // matches this one, except possibly in the last two characters.
        clearNotification(context, AlarmInstanceUtil.getAlarmInstanceUri(alarmUri, false));
    }

    /**
     * Clears any existing notification associated with {@code instanceUri}.
     *
     * @param context application context
     * @param instanceUri reference to an alarm instance
     */
    public static void clearNotification(Context context, Uri instanceUri) {
        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        // Cancelling an id that is not showing does nothing, so this can be called
        // unconditionally.
        nm.cancel(getInstanceNotificationId(instanceUri));
    }

    /**
     * Displays a high priority notification in the notification manager.
     *
     * @param context application context
     * @param instance specifies the alarm instance to display
     */
    public static void showHighPriorityAlarmNotification(Context context, AlarmInstance instance) {
        // Differs from the low-priority call only in the state change requested when the user
        // deletes the notification.
        showUpcomingAlarmNotification(context, instance, false);
    }

    /**
     * Displays a low priority notification in the notification manager.
     *
     * @param context application context
     * @param instance specifies the alarm instance to display
     */
    public static void showLowPriorityAlarmNotification(Context context, AlarmInstance instance) {
        showUpcomingAlarmNotification(context, instance, true);
    }

    /**
     * Sets a notification in the notification manager for an upcoming alarm that shows the
     * alarm when tapped.
     *
     * @param context application context
     * @param instance specifies the alarm instance to display
     * @param lowPriorityNotification selects the state change requested when the notification
     * is deleted
     */
    private static void showUpcomingAlarmNotification(Context context,
            AlarmInstance instance, boolean lowPriorityNotification) {
        Uri instanceUri = instance.getUri();
        // Used only to pick the background image by hour of day.
        long alarmTime = instance.getTime().getTimeInMillis();

        // Build the notification data strings.
        String alarmBodyText = instance.getNotificationText(context, true /* includeLabel */);
        int notificationId = getInstanceNotificationId(instanceUri);

        // Build and show the notification.
        LogUtil.i("CwAlarm", String.format("Displaying upcoming alarm notification for " +
                "alarm instance: %s notificationId: %d", instanceUri, notificationId));

        // This request code is distinct from the open and hide codes below, so updating one
        // PendingIntent leaves the others intact.
        Intent dismissAllIntent = AlarmManagerService.createStateChangeIntent(context,
                instanceUri, 8);

        String dismissAllLabel = context.getString(R.string.alarm_alert_dismiss_now_text);
        NotificationCompat.Action dismissAllAction = new NotificationCompat.Action.Builder(
                R.drawable.ic_full_dismiss_alarm,
                dismissAllLabel,
                PendingIntent.getService(context, getDismissRequestCode(notificationId),
                        dismissAllIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        // Tapping the notification starts the service to show the alarm, keyed by the alarm URI
        // rather than the instance URI.
        final PendingIntent pendingShowAlarmIntent = PendingIntent.getService(
                context,
                getOpenAlarmRequestCode(notificationId),
                AlarmManagerService.createShowAlarmIntent(context, instance.getAlarmUri()),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Create the DeleteIntent to handle notification clearing.
        final PendingIntent pendingDeleteIntent = PendingIntent.getService(context,
                getHideRequestCode(notificationId),
                AlarmManagerService.createStateChangeIntent(context, instanceUri,
                        lowPriorityNotification ? 2 : 9),
                PendingIntent.FLAG_UPDATE_CURRENT);

        Resources resources = context.getResources();
        final NotificationCompat.Builder builder;

        // The lowPriorityNotification flag changes only the delete-intent state below. Both
        // variants are built with PRIORITY_HIGH. setAutoCancel(false) keeps the notification after
        // a tap, so it leaves only on dismiss, swipe or clearNotification.
        builder = new NotificationCompat.Builder(context)
                .setContentTitle(resources.getString(R.string.alarm_alert_predismiss_title))
                .setContentIntent(pendingShowAlarmIntent)
                .setDeleteIntent(pendingDeleteIntent)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setContentText(alarmBodyText)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(BitmapFactory.decodeResource(
                                context.getResources(),
                                getAlarmNotificationBackgroundAsset(alarmTime))))
                .addAction(dismissAllAction)
                .setLocalOnly(true);

        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
    }

    /**
     * Sets a notification in the notification manager for a snoozed alarm that shows the
     * alarm when tapped.
     *
     * @param context application context
     * @param instance specifies the alarm instance to display
     */
    public static void showSnoozedNotification(Context context, AlarmInstance instance) {
        Uri instanceUri = instance.getUri();
        // Used only to pick the background image by hour of day.
        long alarmTime = instance.getTime().getTimeInMillis();

        // Build the notification data strings.
        String alarmBodyText = context.getString(R.string.alarm_alert_snooze_until,
                instance.getTimeString(context));
        int notificationId = getInstanceNotificationId(instanceUri);

        // Build and show the notification.
        LogUtil.i("CwAlarm", String.format("Displaying snoozed notification for " +
                "alarm instance: %s notificationId: %d", instanceUri, notificationId));
        Intent dismissAllIntent = AlarmManagerService.createStateChangeIntent(context,
                instanceUri, 7);

        String dismissAllLabel = context.getString(R.string.alarm_alert_dismiss_now_text);
        NotificationCompat.Action dismissAllAction = new NotificationCompat.Action.Builder(
                R.drawable.ic_full_dismiss_alarm,
                dismissAllLabel,
                PendingIntent.getService(context, getDismissRequestCode(notificationId),
                        dismissAllIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        final PendingIntent pendingShowAlarmIntent = PendingIntent.getService(
                context,
                getOpenAlarmRequestCode(notificationId),
                AlarmManagerService.createShowAlarmIntent(context, instance.getAlarmUri()),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // There is no delete intent here, so swiping the snoozed notification away sends no state
        // change. The dismiss action is attached through the WearableExtender instead of the
        // builder, so it appears only on the wearable card.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(instance.getLabelOrDefault(context))
                .setContentIntent(pendingShowAlarmIntent)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setContentText(alarmBodyText)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(BitmapFactory.decodeResource(
                                context.getResources(),
                                getAlarmNotificationBackgroundAsset(alarmTime)))
                        .addAction(dismissAllAction))
                .setLocalOnly(true);

        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
    }

    /**
     * Displays a notification in the notification manager disclosing that the alarm
     * was missed.
     *
     * @param context application context
     * @param instance the missed alarm instance to display
     */
    public static void showMissedNotification(Context context, AlarmInstance instance) {
        Uri instanceUri = instance.getUri();
        long alarmTime = instance.getTime().getTimeInMillis();

        // Build the notification data strings.
        String alarmBodyText = instance.getNotificationText(context, true /* includeLabel */);

        // Shares its id with the upcoming and snoozed notifications of the same instance, so this
        // one replaces whichever is showing.
        int notificationId = getInstanceNotificationId(instanceUri);

        LogUtil.i("CwAlarm", "Displaying missed notification for alarm instance: %s", instanceUri);

        // Build action intents.
        final Uri missedInstanceUri =
                AlarmInstanceUtil.getAlarmInstanceUri(instance.getAlarmUri(), true);

        // Create the DeleteIntent to handle notification clearing.
        final PendingIntent pendingDismissIntent = PendingIntent.getService(
                context,
                getDismissRequestCode(notificationId),
                AlarmManagerService.createStateChangeIntent(
                        context,
                        missedInstanceUri,
                        7),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Intent that removes the missed notification, and opens the alarm UI.
        final PendingIntent pendingShowAndDismissAlarmIntent = PendingIntent.getService(
                context,
                getOpenAlarmRequestCode(notificationId),
                AlarmManagerService.createShowAndDismissAlarmIntent(context, instance.getAlarmUri()),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Build and show the Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.alarm_missed_title))
                .setContentIntent(pendingShowAndDismissAlarmIntent)
                .setDeleteIntent(pendingDismissIntent)
                .setContentText(alarmBodyText)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(BitmapFactory.decodeResource(
                                context.getResources(),
                                getAlarmNotificationBackgroundAsset(alarmTime))))
                .setLocalOnly(true);
        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
    }

    /**
     * @param notificationId the notification of the alarm for which to construct
     *     a {@link android.app.PendingIntent} of an activity to open the alarm on the phone
     * @return a distinct {@code requestCode} for the {@link android.app.PendingIntent} to open the
     *     activity
     */
    private static int getOpenAlarmOnPhoneRequestCode(int notificationId) {
        return -notificationId;
    }

    /**
     * @param notificationId the notification of the alarm instance from which to construct
     *     a {@link android.app.PendingIntent} of a service to dismiss the alarm
     * @return a distinct {@code requestCode} for the {@link android.app.PendingIntent} to dismiss
     *     the alarm
     */
    private static int getDismissCompanionRequestCode(int notificationId) {
        // The companion dismiss action uses the bare id, open-on-phone uses -id, and the
        // low-priority and missed delete intents use id + 2000. That keeps the three
        // PendingIntents of one companion card apart.
        return notificationId;
    }

    /**
     * Notifies the user of a high priority predismiss alarm.
     *
     * @param context Application context
     * @param instanceId specifies the id of the alarm to display
     * @param alarmTimeString the text of the notification
     * @param background the resource to be used as the background of the card-style
     *     wearable display
     */
    public static void showCompanionHighPriorityNotification(Context context, long instanceId,
            String alarmTimeString, int background) {
        // The same instance id always maps to the same notification id, so showing a new state
        // replaces the previous companion card for that alarm.
        final int notificationId = getCompanionNotificationId(instanceId);
        LogUtil.i("CwAlarm", String.format(
                "Displaying high priority notification for alarm id: %d notificationId: %d",
                instanceId, notificationId));

        // Create the dismiss intent.
        final Intent dismissAllIntent = AlarmManagerService.createPredismissCompanionAlarmIntent(
                context, instanceId, 3);

        final String dismissAllLabel = context.getString(R.string.alarm_alert_dismiss_now_text);

        final NotificationCompat.Action dismissAllAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_dismiss_alarm,
                        dismissAllLabel,
                        PendingIntent.getService(context, getDismissCompanionRequestCode(
                                notificationId), dismissAllIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        // Create the open on phone intent.
        final Intent openOnPhoneIntent =
                AlarmManagerService.createShowAlarmOnPhoneIntent(context, instanceId);

        final String openOnPhoneLabel = context.getString(R.string.alarm_open_on_phone);

        final NotificationCompat.Action openOnPhoneAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_open_on_phone,
                        openOnPhoneLabel,
                        PendingIntent.getService(context,
                                getOpenAlarmOnPhoneRequestCode(notificationId), openOnPhoneIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        Resources resources = context.getResources();

        // Build the notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(resources.getString(R.string.alarm_alert_predismiss_title))
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setContentText(alarmTimeString)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(BitmapFactory.decodeResource(
                                context.getResources(), background))
                        .addAction(dismissAllAction)
                        .addAction(openOnPhoneAction))
                .setLocalOnly(true);
        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
        // Records the id only after notify, so the set lists ids that were actually posted and can
        // be bulk-cleared later.
        companionNotificationIds.add(notificationId);
    }

    /**
     * Notifies the user of a low priority predismiss alarm.
     *
     * @param context Application context
     * @param instanceId specifies the id of the alarm to display
     * @param alarmTimeString the text of the notification
     * @param background the resource to be used as the background of the card-style
     *     wearable display
     */
    public static void showCompanionLowPriorityNotification(Context context,
            long instanceId, String alarmTimeString, int background) {
        final int notificationId = getCompanionNotificationId(instanceId);
        LogUtil.i("CwAlarm", String.format(
                "Displaying low priority notification for alarm id: %d notificationId: %d",
                instanceId, notificationId));

        // Create the dismiss intent.
        final Intent dismissAllIntent = AlarmManagerService.createPredismissCompanionAlarmIntent(
                context, instanceId, 1);

        final String dismissAllLabel = context.getString(R.string.alarm_alert_dismiss_now_text);

        final NotificationCompat.Action dismissAllAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_dismiss_alarm,
                        dismissAllLabel,
                        PendingIntent.getService(context, getDismissCompanionRequestCode
                                (notificationId), dismissAllIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        // Create the delete intent to handle notification clearing.
        final PendingIntent pendingDeleteIntent = PendingIntent.getService(context,
                getDismissRequestCode(notificationId),
                AlarmManagerService.createHideCompanionAlarmIntent(context, instanceId, 1),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Create the open on phone intent.
        final Intent openOnPhoneIntent =
                AlarmManagerService.createShowAlarmOnPhoneIntent(context, instanceId);

        final String openOnPhoneLabel = context.getString(R.string.alarm_open_on_phone);

        final NotificationCompat.Action openOnPhoneAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_open_on_phone,
                        openOnPhoneLabel,
                        PendingIntent.getService(context,
                                getOpenAlarmOnPhoneRequestCode(notificationId), openOnPhoneIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        Resources resources = context.getResources();

        // Build the notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(resources.getString(R.string.alarm_alert_predismiss_title))
                .setDeleteIntent(pendingDeleteIntent)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setContentText(alarmTimeString)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(BitmapFactory.decodeResource(
                                context.getResources(), background))
                        .addAction(dismissAllAction)
                        .addAction(openOnPhoneAction))
                .setLocalOnly(true);
        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
        companionNotificationIds.add(notificationId);
    }

    /**
     * Notifies the user of a missed alarm.
     *
     * @param context Application context
     * @param instanceId specifies the id of the alarm to display
     * @param alarmTimeString the text of the notification
     */
    public static void showCompanionMissedNotification(Context context, long instanceId,
            String alarmTimeString) {
        final int notificationId = getCompanionNotificationId(instanceId);
        LogUtil.i("CwAlarm",
                String.format("Displaying missed notification for alarm id: %d", instanceId));

        // Create the dismiss intent.
        final Intent dismissAllIntent = AlarmManagerService.
                createDismissCompanionAlarmIntent(context, instanceId, 6);

        final String dismissAllLabel = context.getString(R.string.alarm_alert_dismiss_now_text);

        // Create the action to allow dismissal of the missed alarm.
        final NotificationCompat.Action dismissAllAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_dismiss_alarm,
                        dismissAllLabel,
                        PendingIntent.getService(context,
                                getDismissCompanionRequestCode(notificationId), dismissAllIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        // Create the delete intent to handle notification clearing.
        final PendingIntent pendingDeleteIntent = PendingIntent.getService(context,
                getDismissRequestCode(notificationId),
                AlarmManagerService.
                        createDismissCompanionAlarmIntent(context, instanceId, 6),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Create the open on phone intent.
        final Intent openOnPhoneIntent =
                AlarmManagerService.createShowAlarmOnPhoneIntent(context,instanceId);

        final String openOnPhoneLabel = context.getString(R.string.alarm_open_on_phone);

        final NotificationCompat.Action openOnPhoneAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_open_on_phone,
                        openOnPhoneLabel,
                        PendingIntent.getService(context,
                                getOpenAlarmOnPhoneRequestCode(notificationId), openOnPhoneIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        // The missed card always uses bg_alarm rather than a time-based background. The dismiss
        // action and the delete intent carry equal intents but different request codes, so each is
        // its own PendingIntent.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.alarm_missed_title))
                .setContentText(alarmTimeString)
                .setDeleteIntent(pendingDeleteIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setLocalOnly(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setAutoCancel(false)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.bg_alarm))
                        .addAction(dismissAllAction)
                        .addAction(openOnPhoneAction));
        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
        companionNotificationIds.add(notificationId);
    }

    /**
     * Shows a companion notification for a snoozed alarm with the given title and time text. It
     * uses PRIORITY_MAX and no delete intent, so swiping it away does not reach the service. Its
     * dismiss action and open-on-phone action appear only on the wearable card.
     */
    public static void showCompanionSnoozedNotification(Context context, long instanceId,
            String alarmTimeString, String alarmTitle) {
        final int notificationId = getCompanionNotificationId(instanceId);
        LogUtil.i("CwAlarm",
                String.format("Displaying snoozed notification for alarm id: %d", instanceId));

        // Create the dismiss intent.
        final Intent dismissAllIntent =
                AlarmManagerService.createDismissCompanionAlarmIntent(context, instanceId, 4);

        final String dismissAllLabel = context.getString(R.string.alarm_alert_dismiss_now_text);

        final NotificationCompat.Action dismissAllAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_dismiss_alarm,
                        dismissAllLabel,
                        PendingIntent.getService(context,
                                getDismissCompanionRequestCode(notificationId), dismissAllIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        // Create the open on phone intent.
        final Intent openOnPhoneIntent =
                AlarmManagerService.createShowAlarmOnPhoneIntent(context,instanceId);

        final String openOnPhoneLabel = context.getString(R.string.alarm_open_on_phone);

        final NotificationCompat.Action openOnPhoneAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_full_open_on_phone,
                        openOnPhoneLabel,
                        PendingIntent.getService(context,
                                getOpenAlarmOnPhoneRequestCode(notificationId), openOnPhoneIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(alarmTitle)
                .setContentText(alarmTimeString)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLocalOnly(true)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.bg_alarm))
                        .addAction(dismissAllAction)
                        .addAction(openOnPhoneAction));
        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
        companionNotificationIds.add(notificationId);
    }

    /**
     * Clear the notification associated with the specified alarm id.
     */
    public static void clearCompanionNotification(Context context, long instanceId) {
        final int notificationId = getCompanionNotificationId(instanceId);
        LogUtil.i("CwAlarm", String
                .format("Removing notifications for alarm id: %d notificationId:%d", instanceId,
                        notificationId));
        final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.cancel(notificationId);
        // Removes by value. Set has no index-based remove, so the int is boxed to Integer.
        companionNotificationIds.remove(notificationId);
    }

    /**
     * Clear all companion notifications currently showing.
     *
     * @param context application context
     */
    public static void clearAllPhoneNotifications(Context context) {
        // Cancels every id first and empties the set once, after the loop. Removing entries while
        // iterating the HashSet would throw ConcurrentModificationException.
        for (Integer notificationId : companionNotificationIds) {
            final NotificationManagerCompat nm = NotificationManagerCompat.from(context);
            nm.cancel(notificationId);
        }
        companionNotificationIds.clear();
    }

    /**
     * Keeps only the low 32 bits of the id. For example, 4294967301L gives 5, so ids that differ
     * by a multiple of 2^32 share one notification. Companion ids and the URI-hash ids above go to
     * the same NotificationManagerCompat with no tag, so equal values replace each other.
     */
    private static int getCompanionNotificationId(long instanceId) {
        // The notification id is the alarm id truncated to an int.
        return (int) instanceId;
    }

    /**
     * A time of -1 selects the plain background. Otherwise the hour is read in the device's
     * default time zone: hours 6 through 17 pick the day image and the rest the evening one. For
     * example, 05:59 gives evening, 06:00 gives day, 17:59 gives day and 18:00 gives evening.
     */
    public static int getAlarmNotificationBackgroundAsset(long alarmTime) {
        if (alarmTime == -1) {
            return R.drawable.bg_alarm;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarmTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 18) {
            return R.drawable.bg_upcoming_alarm_day;
        } else {
            return R.drawable.bg_upcoming_alarm_evening;
        }
    }
}
