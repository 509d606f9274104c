/*
 * Foreground service behind the "increase alarm volume" action of the low-volume and muted-volume
 * alarm notifications (SilentSettingIntentProvider starts it where the volume-increase service is
 * enabled). It shows a short notification while it raises the alarm stream on the blocking
 * context, then leaves the foreground and stops (the step of IncreaseAlarmVolumeStopJob's variant 0,
 * whose catch-all class waits on the GrowthKit and notification-platform jobs it also holds).
 */
package com.android.deskclock.settings.silentsetting.lowvolume;

import android.app.Notification;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.deskclock.R;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.HiltIncreaseAlarmVolumeService;
import unnamed.Logger2;
import unnamed.NotificationSupport;

public final class IncreaseAlarmVolumeService extends HiltIncreaseAlarmVolumeService {

    private static final Logger2 logger = Logger2.create("com/android/deskclock/settings/silentsetting/lowvolume/IncreaseAlarmVolumeService");

    /** Id of the foreground notification while the volume is raised; apart from the alarms' ids. */
    private static final int NOTIFICATION_ID = "IncreaseAlarmVolumeService".hashCode();

    public NotificationSupport notificationModel;
    public CoroutineContext blockingContext;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A foreground service must enter the foreground promptly, whatever the intent.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (intent == null || !IncreaseAlarmVolumeReceiver.ACTION_INCREASE_ALARM_VOLUME.equals(intent.getAction())) {
            logger.atWarning().log("Unexpected intent: %s", intent);
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The volume goes up on the blocking context; then, on the main thread, the service leaves
        // the foreground and stops this start request (stopSelf(startId) stops it only if no later
        // request came).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), blockingContext, CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    increaseAlarmVolume();
                    mainHandler.post(() -> {
                        stopForeground(STOP_FOREGROUND_REMOVE);
                        stopSelf(startId);
                    });
                    return Unit.INSTANCE;
                });
        return START_NOT_STICKY;
    }

    /** The work of the blocking step: the alarm stream goes up to the app's shortcut level. */
    public int increaseAlarmVolume() {
        return IncreaseAlarmVolumeReceiver.increaseAlarmVolume(this);
    }

    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, notificationModel.getUpcomingAlarmsChannelId())
                .setSmallIcon(R.drawable.quantum_gm_ic_volume_up_vd_theme_24)
                .setContentTitle(getString(R.string.increasing_alarm_volume))
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSilent(true)
                .build();
    }
}
