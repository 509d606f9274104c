/*
 * Foreground service that plays the timer alert while timers are expired. Every start command
 * promotes it to the foreground with the notification from the intent, then either shuts down when
 * nothing is expired or, on the first command, takes a partial wake lock, listens to TimerModel
 * and starts the alert. A TimerModel change that leaves no expired timers shuts it down, and
 * onDestroy does the same.
 */
package com.android.deskclock.timer;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.List;

import unnamed.TimerModel;
import unnamed.Timer2;
import unnamed.TimerCallback;
import unnamed.TimerChange;
import unnamed.Logger2;

/**
 * Foreground service that plays the timer alert while timers are expired.
 */
public final class TimerService extends Service implements TimerCallback {

    private PowerManager.WakeLock wakeLock;
    /**
     * Latest start id; stopSelf(startId) stops the service only if no newer start request has
     * arrived.
     */
    private int startId;

    /**
     * Stop alarm playback and shutdown the service.
     */
    private void finishService() {
        // This can run twice, from onEvent and again from onDestroy; the null check below keeps
        // the wake lock release to once.
        TimerModel.INSTANCE.removeListener(this);

        // Stop playback.
        TimerModel controller = TimerModel.INSTANCE;
        controller.stopAlert();

        stopSelf(startId);

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.debug("TimerService.onDestroy() called");
        finishService();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;

        TimerModel controller = TimerModel.INSTANCE;
        try {
            final String action = intent.getAction();
            if (!"com.android.deskclock.action.FIRE_TIMER".equals(action)) {
                Logger2.warn("Unexpected action in TimerService: %s", action);
            }

            final int notificationId =
                    intent.getIntExtra("com.android.deskclock.extra.NOTIFICATION_ID", -1);
            final Notification notification =
                    intent.getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
            // Runs before the empty check, so even a command that finds nothing to do promotes
            // first; missing extras give id -1 and a null notification.
            startForeground(notificationId, notification);

            // When no timers are in the expired state, stop this service since it has no work.
            final List<Timer2> expired = TimerModel.INSTANCE.getExpiredTimers();
            if (expired.isEmpty()) {
                finishService();
                return START_NOT_STICKY;
            }

            // Start the alert if it isn't already playing.
            if (wakeLock == null) {
                final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "com.example.android.deskclock:TimerService");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();

                controller.addListener(this);

                Uri uri = controller.getTimerRingtoneUri();
                controller.startAlert(uri);
            }
        } finally {
            // Runs on every path, including the early return and a thrown exception.
            controller.refreshState();
        }

        return START_NOT_STICKY;
    }

    @Override
    public final void onEvent(TimerChange change) {
        // Shuts down as soon as a change leaves no expired timers.
        if (change.newState.expired.isEmpty()) {
            finishService();
        }
    }
}
