/*
 * Foreground service that owns the notifications, sound, haptics and wake lock for firing alarms
 * and timers. `onStartCommand` dispatches on the intent action. The "received" actions take a wake
 * lock, post a foreground notification and hand work to another service. The dismiss actions go to
 * the controller. The foreground action reads counts and sound flags from extras and picks a
 * notification and sound type, with alarms ahead of timers. The background action stops the
 * service. Alarm and timer notifications share foreground id 101, and `onDestroy` stops ringtone,
 * haptics and sound and releases the wake lock.
 */
package com.google.android.wearable.deskclock.firing;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Action;
import androidx.core.graphics.drawable.IconCompat;
import androidx.wear.ambient.AmbientMode;

import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;

import java.util.concurrent.TimeUnit;

import unnamed.ActionExtras;
import unnamed.AmbientHaptics;
import unnamed.AsyncRingtonePlayer;
import unnamed.DeskclockUtils;
import unnamed.ControllerProvider;
import unnamed.CwLog;
import unnamed.ElapsedTimeStatus;
import unnamed.FiringController;
import unnamed.FiringSoundController;
import unnamed.MetricsEvent;
import unnamed.MetricsLogger;
import unnamed.NotificationBuilder;
import unnamed.NotificationActions;
import unnamed.NotificationExtrasBuilder;
import unnamed.NotificationTag;
import unnamed.OngoingActivityData;
import unnamed.OngoingActivityManager;
import unnamed.ResolverHolder;
import unnamed.RingtoneHandler;
import unnamed.TextStatus;
import unnamed.Injector;
import unnamed.WearNotificationBuilder;

/**
 * Service for receiving and processing the firing alarms and timers.
 */
public class FiringService extends Service {
    /**
     * Tag used with id 333 for the ongoing activity in both timer notification branches.
     */
    private static final NotificationTag ongoingTimerTag = new NotificationTag("ongoing-timer");

    private AsyncRingtonePlayer asyncRingtonePlayer;
    /**
     * Injected fields, set by `Injector.injectService` at the start of `onCreate`.
     */
    public FiringSoundController firingSoundController;
    public ResolverHolder settingsProvider;
    public ControllerProvider dispatcher;

    /**
     * 10 minutes, i.e. 600000 ms. The lock is released automatically after this if `onDestroy` has
     * not already released it.
     */
    private static final long wakeLockTimeoutMillis = TimeUnit.MINUTES.toMillis(10);

    /**
     * Main-thread handler; `ambientHaptics` is given it here, and its pending callbacks are
     * removed in `onDestroy`.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MetricsLogger metricsLogger;
    private Vibrator vibrator;
    private AmbientHaptics ambientHaptics;
    // A service has no ambient mode of its own: AmbientMode's controller belongs to an activity.
    private final AmbientMode.AmbientController ambientController = null;

    /**
     * Created lazily by `acquireWakeLock`, so it stays null until an alarm or timer is received.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * The current alarm foreground notification, reused when a timer fires while alarms are
     * firing.
     */
    Notification foregroundNotification;

    /**
     * Number of firing alarms in stack.
     */
    int firingAlarmsCount;

    /**
     * Number of firing timers in stack.
     */
    int firingTimersCount;

    @Override
    public final void onCreate() {
        // Injection must precede the `firingSoundController.reset()` call below.
        Injector.injectService(this);
        metricsLogger = MetricsLogger.from(this);
        vibrator = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Haptics get the always-null ambient controller field and two null arguments.
        ambientHaptics = new AmbientHaptics(vibrator, mainHandler, ambientController, null, null);
        asyncRingtonePlayer = new AsyncRingtonePlayer(getBaseContext());

        // Resetting on creation keeps any earlier sound state from carrying over into this service
        // instance.
        firingSoundController.reset();

        CwLog.debug("CwFiringUi", "Service created");
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        CwLog.debugFormat("CwFiringUi", "Start command intent %s", new Object[] {intent});

        // A sticky service restarted by the system gets a null intent; in that case nothing is
        // done and the service stays started.
        if (intent != null) {
            if (intent.getAction().equals("com.google.android.deskclock.FIRING_ALARM_RECEIVED")) {
                metricsLogger.eventLogger.log(MetricsEvent.ALARM_RECEIVED);

                // The wake lock is taken before the notification is posted and work is handed off,
                // so the device stays awake through them.
                acquireWakeLock();
                // The intent's data URI identifies the alarm instance whose state is forwarded
                // below.
                final Uri timeInstanceUri = intent.getData();

                showAlarmNotification(
                        intent.getStringExtra("alarm_fire_time_label"),
                        intent.getStringExtra("alarm_label"));

                // Defaults to -1 when the extra is missing; the value is passed unchanged to
                // `AlarmManagerService`.
                int instanceState = intent.getIntExtra(
                        "alarm_instance_state", -1 /* defaultValue */);
                // The state change is handled by `AlarmManagerService` as a separate started
                // service, not in this one.
                startService(
                        AlarmManagerService.changeAlarmStateIntent(
                                /* context = */ this, timeInstanceUri, instanceState));
            } else if (intent.getAction()
                    .equals("com.google.android.deskclock.FIRING_SERVICE_DISMISS_ALARM")) {
                ((FiringController) dispatcher.get()).dismissAlarm();
            } else if (intent.getAction().equals("com.google.android.deskclock.FIRING_TIMER_RECEIVED")) {
                // Timer path: the counts stored by an earlier foreground action decide whether the
                // alarm notification is kept.
                metricsLogger.eventLogger.log(MetricsEvent.TIMER_RECEIVED);

                acquireWakeLock();
                final String formattedTitle = intent.getStringExtra("timer_label");
                // Defaults to -1 when missing. That makes the later remaining-time values lie in
                // the past.
                final long triggerTimeMillis = intent.getLongExtra(
                        "firing_timer_fire_time", /* defaultValue = */ -1);

                // If there are alarms playing too don't overwrite the existing notification.
                if (firingAlarmsCount > 0 && foregroundNotification != null) {
                    // Re-posting the stored alarm notification under the same id 101 keeps the
                    // alarm content visible while a timer fires.
                    startForeground(101, foregroundNotification);
                } else {
                    showTimerNotification(formattedTitle, triggerTimeMillis);
                }
                // Showing the timer notification itself is delegated to
                // `TimerNotificationService`.
                startService(new Intent("com.google.android.deskclock.timer.ACTION_SHOW")
                        .setComponent(new ComponentName(this,
                                "com.google.android.wearable.deskclock.timer.TimerNotificationService"))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (intent.getAction()
                    .equals("com.google.android.deskclock.FIRING_SERVICE_DISMISS_TIMER")) {
                ((FiringController) dispatcher.get()).dismissTimer();
            } else if (intent.getAction()
                    .equals("com.google.android.deskclock_firing_service_foreground")) {
                boolean shouldVibrateDevice = intent.getBooleanExtra(
                        "should_vibrate_device", false);
                boolean shouldPlayRingtone = intent.getBooleanExtra("should_play_ringtone", false);
                // Handle theater mode if the ringtone is going to play
                if (shouldPlayRingtone) {
                    // Theater mode set to 1 turns off the ringtone only; the vibrate flag is left
                    // as sent.
                    shouldPlayRingtone = Settings.Global.getInt(
                            settingsProvider.resolver, "theater_mode_on", 0) != 1;
                }
                // Both counts are replaced, not added to, and a missing extra means 0. They then
                // steer later timer notifications.
                firingTimersCount = intent.getIntExtra("firing_timers_count", 0);
                firingAlarmsCount = intent.getIntExtra("firing_alarms_count", 0);

                // Alarms take priority over timers.
                if (firingAlarmsCount > 0) {
                    final String formattedTime = intent.getStringExtra("firing_alarm_fire_time");
                    final String formattedLabel = intent.getStringExtra("firing_alarm_label");
                    showAlarmNotification(formattedTime, formattedLabel);

                    // Alarm sound types: 1 means ring and vibrate, 2 ring only, 3 vibrate only, 0
                    // neither. For example, ring requested with theater mode on and vibrate set
                    // gives 3.
                    final int soundType;
                    if (shouldPlayRingtone) {
                        if (shouldVibrateDevice) {
                            soundType = 1;
                        } else {
                            soundType = 2;
                        }
                    } else if (shouldVibrateDevice) {
                        soundType = 3;
                    } else {
                        soundType = 0;
                    }
                    // Alarms win whenever their count is positive, so timer sound types are never
                    // chosen while an alarm fires.
                    firingSoundController.play(soundType);
                } else if (firingTimersCount > 0) {
                    final String formattedTitle = intent.getStringExtra("firing_timer_label");
                    final long triggerTimeMillis = intent.getLongExtra(
                            "firing_timer_fire_time", /* defaultValue = */ -1);

                    showTimerNotification(formattedTitle, triggerTimeMillis);

                    // Timer sound types follow the same pattern offset by three: 4 means ring and
                    // vibrate, 5 ring only, 6 vibrate only, 0 neither.
                    final int soundType;
                    if (shouldPlayRingtone) {
                        if (shouldVibrateDevice) {
                            soundType = 4;
                        } else {
                            soundType = 5;
                        }
                    } else if (shouldVibrateDevice) {
                        soundType = 6;
                    } else {
                        soundType = 0;
                    }
                    firingSoundController.play(soundType);
                }
                // No Firing Alarms or Timers
                else {
                    // With both counts at zero there is nothing to show, so the service leaves the
                    // foreground and stops.
                    CwLog.error("CwFiringUi", "Attempt to start service with no firing alarms or timers");
                    stopFiring();
                }
            } else if (intent.getAction().equals(
                    "com.google.android.deskclock_firing_service_background")) {
                stopFiring();
            }
        }

        // `START_STICKY` lets the system recreate the service after it is killed, delivering a
        // null intent that the check above ignores.
        return START_STICKY;
    }

    private void stopFiring() {
        // Removes the foreground notification first; `stopSelf` then ends the service, which leads
        // to `onDestroy`.
        stopForeground(true);
        stopSelf();
    }

    private void acquireWakeLock() {
        // Built once without reference counting, so a single `release` frees it however many times
        // it was acquired.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PW:FiringService");
            wakeLock.setReferenceCounted(false);
        }
        // Acquiring only when not held means later events do not restart the 10-minute timeout; it
        // runs from the first acquire.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire(wakeLockTimeoutMillis);
        }
    }

    private void showAlarmNotification(String alarmFireTime, String alarmLabel) {
        final Context context = this;
        final int alarmNotificationRequestCode = 0;
        final Intent notificationIntent =
                new Intent()
                        .setComponent(
                                new ComponentName(
                                        this.getPackageName(),
                                        "com.google.android.deskclock.AlarmGatewayActivity"));
        // Request code 0 with `FLAG_UPDATE_CURRENT` updates any matching pending intent in place.
        // The same pending intent serves as content intent and, without overlays, as full-screen
        // intent.
        final PendingIntent fullScreenPendingIntent =
                PendingIntent.getActivity(
                        context,
                        alarmNotificationRequestCode,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        final String notificationDefaultTitle =
                context.getString(R.string.fixed_alarm_default_notification_title);
        // Tapping the action routes back into this service with the dismiss-alarm action, which
        // reaches the controller.
        final PendingIntent deletePendingIntent =
                PendingIntent.getService(
                        context,
                        /* requestCode= */ 0,
                        new Intent(context, FiringService.class)
                                .setAction("com.google.android.deskclock.FIRING_SERVICE_DISMISS_ALARM"),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        Action action =
                createAction(
                        R.drawable.ic_close,
                        R.string.dismiss_alarm,
                        deletePendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are created only when the app has none yet, so the builders below always find
        // their channel.
        if (notificationManager.getNotificationChannels().isEmpty()) {
            DeskclockUtils.ensureNotificationChannels(this);
        }
        // Without the overlay permission the alarm takes max priority and a full screen intent;
        // with it, the notification is kept at min priority.
        boolean overlays = Settings.canDrawOverlays(this);
        // For example, with overlays allowed the result is `PRIORITY_MIN` on
        // "AlarmFiringNotification" and no full-screen intent.
        int notifPriority = overlays ? NotificationCompat.PRIORITY_MIN
                : NotificationCompat.PRIORITY_MAX;
        String alarmNotificiationChannel = overlays ? "AlarmFiringNotification"
                : "AlarmNotification";
        final WearNotificationBuilder wearNotificationBuilder =
                new WearNotificationBuilder(context, alarmNotificiationChannel);
        wearNotificationBuilder.priority = notifPriority;
        wearNotificationBuilder.setSmallIcon(R.drawable.ic_notification_alarm);
        // A null or empty label falls back to the default alarm title.
        wearNotificationBuilder.setTitle((alarmLabel == null || alarmLabel.isEmpty())
                ? notificationDefaultTitle : alarmLabel);
        wearNotificationBuilder.setContentText(alarmFireTime);
        wearNotificationBuilder.contentIntent = fullScreenPendingIntent;
        wearNotificationBuilder.addAction(action);
        wearNotificationBuilder.setOngoing();
        if (!overlays) {
            wearNotificationBuilder.setFullScreenIntent(fullScreenPendingIntent);
        }

        int notificationId = 101;
        // Kept so a timer arriving while alarms fire can re-post this notification instead of
        // replacing it.
        foregroundNotification = wearNotificationBuilder.build();

        // Foreground id 101 is shared by alarm and timer notifications, so each call replaces
        // whichever was posted before.
        startForeground(notificationId, foregroundNotification);
    }

    private void showTimerNotification(String title, long triggerTimeMillis) {
        final Context context = this;
        final PendingIntent notificationContentIntent = PendingIntent.getActivity(
                context,
                /* requestCode = */ 0,
                new Intent().setComponent(
                        new ComponentName(context.getPackageName(),
                                "com.google.android.deskclock.TimerGatewayActivity")),
                PendingIntent.FLAG_UPDATE_CURRENT);

        final String notificationDefaultTitle =
                context.getString(R.string.baseline_name_timer_notification);
        final PendingIntent deletePendingIntent =
                PendingIntent.getService(
                        context,
                        /* requestCode= */ 0,
                        new Intent(context, FiringService.class)
                                .setAction("com.google.android.deskclock.FIRING_SERVICE_DISMISS_TIMER"),
                        PendingIntent.FLAG_UPDATE_CURRENT);

        Action action =
                createAction(
                        R.drawable.ic_minimal_timer_24,
                        R.string.app_name,
                        deletePendingIntent);

        // If there is only one timer, we will add a more visually appealing ongoing timer notification.
        boolean singleTimer = firingTimersCount <= 1;
        // The single-timer layout is used when the count is 0 or 1. A count of 0 occurs when a
        // timer is received before any foreground action has set the counts.
        if (singleTimer) {
            String timerTitle = (title == null || title.isEmpty())
                    ? notificationDefaultTitle : title;

            long elapsedRealtime = SystemClock.elapsedRealtime();
            long now = System.currentTimeMillis();
            final NotificationExtrasBuilder extrasBuilder = new NotificationExtrasBuilder((byte[]) null);
            extrasBuilder.addSection("startFiringTimerOngoingActivity",
                    new ElapsedTimeStatus(elapsedRealtime + triggerTimeMillis - now));
            final OngoingActivityData ongoingActivityData = extrasBuilder.build();

            NotificationBuilder notificationBuilder = NotificationBuilder.from(this);
            notificationBuilder.channelId = "TimerNotification";
            notificationBuilder.smallIcon = R.drawable.quantum_ic_timer_vd_theme_24;
            notificationBuilder.title = timerTitle;
            notificationBuilder.ongoing = true;
            notificationBuilder.highPriority = true;
            // Uses a fresh clock read, so this can differ by a few ms from the value above. It is
            // negative once the trigger has passed.
            notificationBuilder.remainingMillis = triggerTimeMillis - System.currentTimeMillis();
            notificationBuilder.contentIntent = notificationContentIntent;
            notificationBuilder.actionIcon = R.drawable.ic_minimal_timer_24;
            notificationBuilder.actionTitle = R.string.app_name;
            notificationBuilder.actionIntent = deletePendingIntent;

            WearNotificationBuilder wearNotificationBuilder = notificationBuilder.build();
            // Like the alarm, the timer gets a full-screen intent only when overlays are
            // not allowed.
            if (!Settings.canDrawOverlays(this)) {
                // The full-screen intent is added to the built wear builder, after the generic
                // builder has produced it.
                wearNotificationBuilder.setFullScreenIntent(notificationContentIntent);
            }

            int notificationId = 333;
            final String notificationContentTitle =
                    context.getString(R.string.baseline_name_timer_notification);
            // The ongoing activity is registered under id 333 with the shared tag; the
            // notification itself is posted as foreground id 101.
            OngoingActivityManager.create(wearNotificationBuilder, ongoingActivityData,
                    ongoingTimerTag, notificationId, notificationContentTitle).start();
            // The ongoing activity (id 333 with the tag) shows on the foreground notification 101.
            startForeground(
                    101,
                    wearNotificationBuilder.build()
            );
        } else {
            // Title and text are the same string, formatted with the timer count, e.g. a count of
            // 3.
            String notifTitle = context.getString(R.string.multiple_timers_firing, firingTimersCount);
            String notifText = context.getString(R.string.multiple_timers_firing, firingTimersCount);

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            // Same lazy channel setup as the alarm path, needed because this branch builds its own
            // `WearNotificationBuilder`.
            if (notificationManager.getNotificationChannels().isEmpty()) {
                DeskclockUtils.ensureNotificationChannels(context);
            }
            final NotificationExtrasBuilder extrasBuilder = new NotificationExtrasBuilder((byte[]) null);
            extrasBuilder.addSection("startMultipleFiringTimerOngoingActivity",
                    new TextStatus(notifTitle));
            final OngoingActivityData ongoingActivityData = extrasBuilder.build();
            final WearNotificationBuilder wearNotificationBuilder =
                    new WearNotificationBuilder(
                            context, "TimerNotification");
            // The multi-timer notification always uses `PRIORITY_MAX` and never sets a full-screen
            // intent, whatever the overlay setting.
            wearNotificationBuilder.priority = NotificationCompat.PRIORITY_MAX;
            wearNotificationBuilder.setSmallIcon(R.drawable.quantum_ic_timer_vd_theme_24);
            wearNotificationBuilder.setTitle(notifTitle);
            wearNotificationBuilder.setContentText(notifText);
            wearNotificationBuilder.contentIntent = notificationContentIntent;
            wearNotificationBuilder.addAction(action);
            wearNotificationBuilder.setOngoing();
            int notificationId = 333;
            final String notificationContentTitle =
                    context.getString(R.string.baseline_name_timer_notification);

            // Shares id 333 and the tag with the single-timer branch, so switching between the two
            // layouts replaces the same ongoing activity.
            OngoingActivityManager.create(wearNotificationBuilder, ongoingActivityData,
                    ongoingTimerTag, notificationId, notificationContentTitle).start();

            startForeground(
                    101,
                    wearNotificationBuilder.build());
        }
    }

    @Override
    public final void onDestroy() {
        // The ringtone is stopped by posting message 2 to the player's handler thread. Locking on
        // the player guards the lazy creation of that handler.
        AsyncRingtonePlayer player = asyncRingtonePlayer;
        CwLog.debug("CwAsyncRingtonePlayer", "Posting stop.");
        synchronized (player) {
            // The ringtone is stopped on its own handler thread.
            if (player.handler == null) {
                HandlerThread thread = new HandlerThread("ringtone-player");
                thread.start();
                player.handler = new RingtoneHandler(player, thread.getLooper());
            }
            player.handler.obtainMessage(2).sendToTarget();
        }
        // Clearing the flag and removing queued callbacks stops the haptics loop on the main
        // handler before the vibrator is cancelled.
        ambientHaptics.running = false;
        mainHandler.removeCallbacks(ambientHaptics);
        vibrator.cancel();
        firingSoundController.reset();

        // Any runtime exception from `release` is swallowed, so teardown always reaches the final
        // log.
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (RuntimeException e) {
            // Ignore.
        }

        CwLog.debug("CwFiringUi", "Service destroyed");
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is driven only through started intents.
        return null; // Does not support binding.
    }

    /**
     * Builds a notification action from a resource icon, a string title and the given intent. The
     * wear extras are configured and copied into a bundle before the action is built.
     */
    private Action createAction(int iconId, int titleId, PendingIntent intent) {
        final String title = getString(titleId);
        final IconCompat icon = IconCompat.createWithResource(null, "", iconId);
        final Bundle extras = new Bundle();
        final ActionExtras actionExtras = new ActionExtras();
        actionExtras.configure();
        NotificationActions.addExtras(actionExtras, extras);
        final Action action = NotificationActions.build(
                icon,
                WearNotificationBuilder.textOf(title),
                intent,
                extras);
        return action;
    }
}
