package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.deskclock.DeskClock;
import com.android.deskclock.R;
import com.android.deskclock.timer.ExpiredTimersActivity;
import com.android.deskclock.timer.TimerReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Static builders of the timer notifications: the running timers', the expired (or missed)
 * timers', and the firing one, with their custom countdown views and TimerReceiver actions.
 * Moved out of Analytics, whose other helpers are analytics events and timings. Nothing calls
 * these yet; TimerModel builds the notifications it posts itself.
 */
public final class TimerNotifications
{
    /**
     * Builds the custom content view for a timer notification. With running true it shows a
     * counting-down chronometer; with false it shows text computed once here, which does not
     * update by itself.
     */
    private static RemoteViews createTimerViews(
            Context context, Timer2 timer, boolean running, CharSequence title) {

        final long baseTime = timer.getRemainingTime();
        // Non-negative remaining time is shifted up by one second before display, and negative
        // (overtime) values are left as they are. For example, 4,500 ms and 4,000 ms both show as
        // 5 seconds, while -2,500 ms shows as 2 seconds of overtime.
        final long elapsedRealtime = baseTime < 0? baseTime : baseTime + DateUtils.SECOND_IN_MILLIS;

        final RemoteViews remoteViews;
        final String packageName = context.getPackageName();
        if (running) {
            remoteViews = new RemoteViews(packageName, R.layout.timer_notification_layout_chronometer);
            remoteViews.setChronometerCountDown(R.id.countdown, true);
            remoteViews.setChronometer(
                    R.id.countdown, elapsedRealtime + SystemClock.elapsedRealtime(), null, true);
        } else {
            remoteViews = new RemoteViews(packageName, R.layout.timer_notification_layout_plain);
            // Integer division truncates toward zero before abs, so -2,500 ms becomes 2 seconds,
            // not 3.
            final String timeText = DateUtils.formatElapsedTime(Math.abs(elapsedRealtime / 1000));
            remoteViews.setTextViewText(R.id.countdown, baseTime < 0? context.getString(R.string.timer_overtime, timeText) : timeText);
            // The content description uses baseTime without the one-second shift applied to the
            // visible text.
            remoteViews.setContentDescription(
                    R.id.countdown, TimerUtils.formatDuration(context, baseTime, true));
        }
        remoteViews.setTextViewText(R.id.timer_label, title);

        return remoteViews;
    }
    /**
     * Opens the clock on the given timer. The request code keeps the running and the expired
     * notifications' click targets apart, since their intents are otherwise equal.
     */
    private static PendingIntent timerClickIntent(Context context, Timer2 timer, int requestCode) {
        final Intent intent = new Intent(context, DeskClock.class)
                .putExtra("com.android.deskclock.extra.TIMER_ID", timer.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntents.getActivity(context, requestCode, intent, 201326592);
    }
    /**
     * Requires a non-empty timers list. Only the first timer supplies the id, label, duration and
     * click target; the others contribute only to the count. firstTimer.isExpired() selects both the
     * action set and whether the Nougat and later content view runs a chronometer.
     */
    public static Notification buildExpiredTimersNotification(
        Context context, NotificationChannelManager notificationChannelManager, List<Timer2> timers) {

        // Build the message describing the timers in the notification.
        final Timer2 firstTimer = timers.get(0);
        final int firstTimerId = firstTimer.id;
        final int timerCount = timers.size();
        // The same flag is passed as running to createTimerViews below, so it also controls
        // whether the content view ticks.
        boolean addendum = firstTimer.isExpired();

        String title;
        final Resources resources = context.getResources();
        final List<NotificationCompat.Action> actions = new ArrayList<NotificationCompat.Action>(2);
        if (timerCount == 1) {
            if (addendum) {
                title = TextUtils.isEmpty(firstTimer.label) ?
                    resources.getString(R.string.times_up) : firstTimer.label;

                final CharSequence resetTitle = resources.getText(R.string.reset_add);
                final PendingIntent resetIntent = PendingIntents.getBroadcast(
                    context, 0, TimerReceiver.b(context, firstTimerId), 201326592);
                actions.add(new NotificationCompat.Action.Builder(
                        R.drawable.quantum_ic_refresh_white_24,
                        resetTitle,
                        resetIntent
                ).build());

                final CharSequence deleteTitle = resources.getText(R.string.delete);
                // Request code firstTimerId, unlike the 0 used by the other actions, keeps this
                // PendingIntent from matching one built with an equal intent and request code 0.
                final PendingIntent deleteIntent = PendingIntents.getBroadcast(
                    context, firstTimerId, TimerReceiver.a(context, firstTimerId), 201326592);
                actions.add(new NotificationCompat.Action.Builder(
                        R.drawable.quantum_ic_delete_white_24,
                        deleteTitle,
                        deleteIntent
                ).build());
            } else {
                title = resources.getString(R.string.timer_done);

                final CharSequence dismissTitle = resources.getText(R.string.dismiss);
                final PendingIntent deleteIntent = PendingIntents.getBroadcast(
                    context, 0, TimerReceiver.g(context, firstTimerId), 201326592);
                actions.add(new NotificationCompat.Action.Builder(
                        R.drawable.quantum_ic_alarm_off_white_24,
                        dismissTitle,
                        deleteIntent
                ).build());

                final CharSequence addMinuteTitle = resources.getText(R.string.timer_add_minute);
                final PendingIntent addMinuteIntent = PendingIntents.getBroadcast(
                    context, 0, TimerReceiver.e(context, firstTimerId), 201326592);
                actions.add(new NotificationCompat.Action.Builder(
                        R.drawable.quantum_ic_access_time_white_24,
                        addMinuteTitle,
                        addMinuteIntent
                ).build());
            }
        } else {
            // With several timers, only an add-a-minute-to-all action is offered; there is no
            // per-timer reset, delete or dismiss.
            title = addendum?
                resources.getString(R.string.num_times_up, timerCount) :
                resources.getString(R.string.num_timers_done, timerCount);

            final Intent addMinuteIntent = TimerReceiver.f(context);
            final CharSequence addMinuteTitle = resources.getText(R.string.timer_plus_1_min_all);
            final PendingIntent addMinuteAction = PendingIntents.getBroadcast(
                context, 0, addMinuteIntent, 201326592);
            actions.add(new NotificationCompat.Action.Builder(
                    R.drawable.quantum_ic_access_time_white_24,
                    addMinuteTitle,
                    addMinuteAction
            ).build());
        }

        // Create the action performed when the notification is clicked.
        final PendingIntent clickIntent = timerClickIntent(context, firstTimer, 0);

        // Create the action performed when the notification is swiped.
        final Intent deleteIntent = TimerReceiver.k(context);
        final PendingIntent deletePendingIntent = PendingIntents.getBroadcast(
            context, 0, deleteIntent, 201326592);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Timers");
        builder.setLocalOnly(true);
        builder.setShowWhen(false);
        builder.setAutoCancel(false);
        builder.setDeleteIntent(deletePendingIntent);
        builder.setContentIntent(clickIntent);
        builder.setSmallIcon(R.drawable.stat_notify_alarm);
        builder.setSortKey("0");
        builder.setPriority(1);
        builder.setOngoing(true);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setColor(ThemeColors.a(context, 2130968814));

        final int actionCount = actions.size();
        // Actions are added in list order, which is the order in which they appear.
        for (int i = 0; i < actionCount; i++) {
            builder.addAction(actions.get(i));
        }

        // Use a custom content layout in supported versions of android.
        if (ClockUtils.isAtLeastNougat()) {
            builder.setCustomContentView(createTimerViews(
                    context, firstTimer, addendum, title));
            builder.setGroup("4");
        } else {
            // Before Nougat, the text content is: the duration for one timer, timers_timed_out
            // with the first timer's duration for several timers when n() is true, and the generic
            // timer string otherwise.
            final String contentText = timerCount == 1 ?
                    TimerUtils.formatDuration(
                            context, firstTimer.getRemainingTime(), false) :
                    addendum ?
                            context.getString(R.string.timers_timed_out,
                                    TimerUtils.formatDuration(context, firstTimer.getRemainingTime(), false)) :
                            context.getString(R.string.timer);

            builder.setContentTitle(title);
            builder.setContentText(contentText);

            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            final Intent removeIntent = TimerReceiver.i(context);
            long remaining = firstTimer.getRemainingTime();
            // Only when firstTimer.isExpired() is true and more than a minute remains is removeIntent
            // scheduled, at the next whole-minute boundary of the remaining time. For example,
            // 125,000 ms remaining schedules it 5,000 ms from now, when 120,000 ms will remain. An
            // exact multiple of a minute gives an offset of 0. Exactly 60,000 ms or less takes the
            // cancel branch.
            if (firstTimer.isExpired() && remaining > 60000) {
                PendingIntent removePendingIntent = PendingIntents.getBroadcast(
                        context, 0, removeIntent, 1275068416);
                // The trigger time is based on SystemClock.elapsedRealtime(), not wall-clock time.
                long now = SystemClock.elapsedRealtime();

                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, now + remaining % 60000, removePendingIntent);
            } else {
                final PendingIntent removePendingIntent = PendingIntents.getBroadcast(
                        context, 0, removeIntent, 1677721600);
                // removePendingIntent may be null, and then there is nothing to cancel. Otherwise
                // both the alarm and the PendingIntent itself are cancelled.
                if (removePendingIntent != null) {
                    alarmManager.cancel(removePendingIntent);
                    removePendingIntent.cancel();
                }
            }
        }

        return builder.build();
    }

    /**
     * Requires a non-empty timers list. The content view always runs a chronometer on Nougat and
     * later. privacy is forwarded only as the NOTIFICATION_BLOCKED extra on the full-screen intent.
     */
    public static Notification buildFiringNotification(
            Context context, List<Timer2> timers, boolean privacy) {

        // Build the message describing the timers in the notification.
        final Timer2 firstTimer = timers.get(0);
        // One stop intent serves as "stop" for a single timer and as "stop all" for several.
        final PendingIntent stopIntent = PendingIntents.getBroadcast(
                context, 0, TimerReceiver.c(context), 201326592);
        final int timerCount = timers.size();

        String title;
        final List<NotificationCompat.Action> actions = new ArrayList<NotificationCompat.Action>(2);
        if (timerCount == 1) {
            title = firstTimer.label;
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.timer_alert_notification_title);
            }

            final String stopText = context.getString(R.string.timer_alert_notification_stop);
            actions.add( new NotificationCompat.Action.Builder(
                        R.drawable.quantum_ic_stop_white_24, stopText, stopIntent ).build() );

            final Intent deleteTimerIntent = TimerReceiver.a(context, firstTimer.id);
            final PendingIntent deleteTimerPendingIntent = PendingIntents.getBroadcast(
                    context, firstTimer.id, deleteTimerIntent, 201326592);
            final String deleteText = context.getString(R.string.delete);
            actions.add(new NotificationCompat.Action.Builder(
                    R.drawable.quantum_ic_delete_white_24,
                    deleteText,
                    deleteTimerPendingIntent
            ).build());

        } else {
            title = context.getString(R.string.num_timers_alert_notification_title, timerCount);

            final String stopAllText = context.getString(R.string.timer_alert_notification_stop_all);
            actions.add( new NotificationCompat.Action.Builder(
                R.drawable.quantum_ic_stop_white_24, stopAllText, stopIntent).build() );
        }
        final PendingIntent clickIntent = PendingIntents.getActivity(
            context, 0, new Intent(context, ExpiredTimersActivity.class), 201326592);
        final PendingIntent deleteIntent = PendingIntents.getActivity(
                context,
                0,
                new Intent(context, ExpiredTimersActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra(
                                "com.android.deskclock.extra.NOTIFICATION_BLOCKED",
                                privacy),
                201326592);

        final AlarmNotificationBuilder builder = new AlarmNotificationBuilder(context, "Firing");
        builder.hideTimestamp();
        builder.resetWhen();
        builder.setLocalOnly();
        builder.disableAutoCancel();
        builder.setOngoing();
        builder.setPriority(2);
        builder.setCategory("alarm");
        builder.setPublicVisibility();
        builder.setContentIntent(clickIntent);
        builder.setSmallIcon(R.drawable.stat_notify_alarm);
        builder.setFullScreenIntent(deleteIntent);

        // The style goes to whichever of the compat and platform builders is present.
        final NotificationCompat.Style style = new NotificationCompat.DecoratedCustomViewStyle();
        // AlarmNotificationBuilder may hold a compat builder, a platform builder, or both.
        // Every style, action and content view below is applied to each one that is non-null.
        final NotificationCompat.Builder compatBuilder = builder.compatBuilder;
        if (compatBuilder != null) {
            compatBuilder.setStyle(style);
        }
        final Notification.Builder platformBuilder = builder.platformBuilder;
        if (platformBuilder != null) {
            // The platform builder gets the platform DecoratedCustomViewStyle, while the compat
            // builder gets the compat one.
            platformBuilder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
        builder.setColor(ThemeColors.a(context, 2130968814));

        final int actionCount = actions.size();
        for (int i = 0; i < actionCount; i++) {
            final NotificationCompat.Action actionCompat = actions.get(i);
            final NotificationCompat.Builder actionCompatBuilder = builder.compatBuilder;
            if (actionCompatBuilder != null) {
                actionCompatBuilder.addAction(actionCompat);
            }
            final Notification.Builder actionPlatformBuilder = builder.platformBuilder;
            if (actionPlatformBuilder != null) {
                // The platform action is rebuilt from actionCompat.icon, title and actionIntent, so both builders
                // show the same actions in the same order.
                actionPlatformBuilder.addAction(new Notification.Action.Builder(
                        actionCompat.icon, actionCompat.title, actionCompat.actionIntent).build());
            }
        }

        // Use a custom content layout in supported versions of android.
        if (ClockUtils.isAtLeastNougat()) {
            final RemoteViews remoteViews = createTimerViews(
                    context, firstTimer, true, title);
            final NotificationCompat.Builder viewsCompatBuilder = builder.compatBuilder;
            if (viewsCompatBuilder != null) {
                viewsCompatBuilder.setCustomContentView(remoteViews);
            }
            final Notification.Builder viewsPlatformBuilder = builder.platformBuilder;
            if (viewsPlatformBuilder != null) {
                viewsPlatformBuilder.setCustomContentView(remoteViews);
            }
        } else {
            final String contentText = timerCount == 1 ?
                    context.getString(R.string.timer_alert_notification_title) :
                    context.getString(R.string.num_timers_alert_notification_title, timerCount);

            builder.setContentTitle(title);
            builder.setContentText(contentText);
        }

        return builder.build();
    }

    /**
     * Requires a non-empty firedTimers list. Exactly one add-minute action is added: for the first
     * timer when it is alone, and for all timers otherwise. The click target uses timerClickIntent
     * with 1, where the expired notification uses 0.
     */
    public static Notification buildTimerNotification(
        Context context, List<Timer2> firedTimers) {

        // Build the message describing the timers in the notification.
        final Timer2 firstTimer = firedTimers.get(0);
        final int firstTimerId = firstTimer.id;
        final int timerCount = firedTimers.size();
        String stopText;

        // Additional action that adds one minute to the timer duration.
        final Resources resources = context.getResources();
        final NotificationCompat.Action addOneMinuteAction;
        if (timerCount == 1) {
            stopText = TextUtils.isEmpty(firstTimer.label) ?
                    resources.getString(R.string.default_timer_message) :
                    resources.getString(R.string.timer_description,
                            firstTimer.label);

            final CharSequence addMinuteTitle = resources.getText(R.string.timer_plus_1_min);
            final PendingIntent addMinuteAction = PendingIntents.getBroadcast(
                context, 0, TimerReceiver.e(context, firstTimerId), 201326592);
            addOneMinuteAction = new NotificationCompat.Action.Builder(
                    R.drawable.quantum_ic_access_time_white_24,
                    addMinuteTitle,
                    addMinuteAction
            ).build();
        } else {
            stopText = resources.getString(R.string.timer_multiple_timer_description, timerCount);

            final CharSequence addMinuteTitle = resources.getText(R.string.timer_plus_1_min_all);
            final PendingIntent addMinuteAction = PendingIntents.getBroadcast(
                context, 0, TimerReceiver.d(context), 201326592);
            addOneMinuteAction = new NotificationCompat.Action.Builder(
                R.drawable.quantum_ic_access_time_white_24, addMinuteTitle, addMinuteAction
            ).build();
        }

        // Create the action performed when the notification is clicked.
        final PendingIntent clickIntent = timerClickIntent(context, firstTimer, 1);

        // Create the action performed when the notification is swiped.
        final Intent deleteIntent = TimerReceiver.j(context);
        final PendingIntent deletePendingIntent = PendingIntents.getBroadcast(
            context, 0, deleteIntent, 201326592);

        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "Timers");
        notification.setLocalOnly(true);
        notification.setShowWhen(false);
        notification.setAutoCancel(false);
        notification.setDeleteIntent(deletePendingIntent);
        notification.setContentIntent(clickIntent);
        notification.setSmallIcon(R.drawable.stat_notify_alarm);
        notification.setPriority(1);
        notification.setSortKey("1");
        notification.setOngoing(true);
        notification.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notification.setColor(ThemeColors.a(context, 2130968814));
        notification.addAction(addOneMinuteAction);

        // Use a custom content layout in supported versions of android.
        if (ClockUtils.isAtLeastNougat()) {
            // Show the chronometer counting down.
            final RemoteViews remoteViews = createTimerViews(
                context, firstTimer, true, stopText);
            notification.setCustomContentView(remoteViews);
            notification.setGroup("4");
        } else {
            // Before Nougat, firstTimer.getExpirationWallClockTime() is formatted once here, so the text does not tick.
            final String contentText = DisplayUtils.formatTimeMillis(context, firstTimer.getExpirationWallClockTime());

            notification.setContentText(contentText);
            notification.setContentTitle(stopText);
        }

        return notification.build();
    }
}
