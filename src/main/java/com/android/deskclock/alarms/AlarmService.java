/*
 * Runs as a foreground service while an alarm instance is firing or in its sunrise phase. It plays
 * the ringtone and holds a partial wake lock until the instance goes away. Every transition goes
 * through updateAlarmState, which compares the requested instance id and state with the recorded
 * ones. It then takes one of three paths: idle to active, active to active, or active to idle,
 * where an id of -1 means idle. Start commands, instance deletions and onDestroy all feed that
 * method, while playRingtone and silenceAudio register and unregister the ringtone as a ClockFacade
 * provider task.
 */
package com.android.deskclock.alarms;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;

import unnamed.ActionType;
import unnamed.AlarmChanges;
import unnamed.AlarmInstanceListener;
import unnamed.AlarmList;
import unnamed.AlarmState;
import unnamed.AudioCategory;
import unnamed.ClockFacade;
import unnamed.DataModel;
import unnamed.EventCategory;
import unnamed.Logger2;
import unnamed.PlayMusicRequestBuilder;
import unnamed.RingtoneType;
import unnamed.StopRequest;

/**
 * Foreground service that plays alarm audio and holds a wake lock while an alarm instance is being serviced.
 */
public final class AlarmService extends Service implements AlarmInstanceListener {
    /**
     * The id of the alarm instance currently being serviced.
     */
    private long alarmInstanceId = -1;

    /**
     * The state of the alarm instance currently being serviced.
     */
    private AlarmState alarmState = null;

    /**
     * The ringtone currently being managed on the behalf of this service.
     */
    private RingtoneType ringtone;

    /**
     * Whether the alarm instance should vibrate while ringing.
     */
    private boolean shouldVibrate;

    /**
     * Ensures the CPU does not powerDown while the alarm is ringing.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * The start id of the most recently received start command.
     */
    private int startId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onInstanceUpdated(AlarmList alarms) {
    }

    @Override
    public void onInstanceDeleted(AlarmChanges changes) {
        // Go idle once no instance is firing or upcoming.
        final AlarmList alarms = changes.newAlarms;
        // Passing the recorded state instead of a new one means the early return in
        // updateAlarmState only applies when the service is already idle.
        if (alarms.getFiringInstance() == null && alarms.getSoonestInstance() == null) {
            updateAlarmState(-1, alarmState, null, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("AlarmService.onDestroy() called");
        // When already idle, id -1 and the unchanged state make updateAlarmState return at once,
        // so a repeated shutdown does nothing.
        updateAlarmState(-1, this.alarmState, null, false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recorded for the stopSelf call made when the service goes idle.
        this.startId = startId;

        // Extract the actionable properties from the intent.
        final long instanceId = intent.getLongExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", -1);
        // Nothing to service without a valid instance id.
        if (instanceId < 0) {
            // The pending result is finished on every path, here and in the finally block, so its
            // owner is not left waiting.
            ClockFacade.INSTANCE.finishPendingResult(instanceId);
            return START_NOT_STICKY;
        }

        try {
            // Always expect a valid action.
            final String action = intent.getAction();
            final boolean isFiring   = "com.android.deskclock.action.FIRE_INSTANCE".equals(action);
            final boolean isSunrise  = "com.android.deskclock.action.SUNRISE_INSTANCE".equals(action);

            if (!isFiring && !isSunrise) {
                // Thrown inside the try, so the finally block still finishes the pending result
                // before the exception propagates.
                throw new IllegalArgumentException("Unexpected action: " + action);
            }

            // Startup the foreground service to indicate to the system this service is doing work the user cares about.
            final int id = intent.getIntExtra("com.android.deskclock.extra.NOTIFICATION_ID", -1);
            final Notification n = intent.getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
            // The notification id and object come from the caller. When the id extra is missing,
            // -1 is passed through.
            startForeground(id, n);

            // Extract the ringtone uri.
            final Uri ringtoneUri = intent.getParcelableExtra("com.android.deskclock.extra.RINGTONE_URI");

            // Indicate whether the alarm should vibrate.
            shouldVibrate = intent.getBooleanExtra("com.android.deskclock.extra.VIBRATE", true);

            // Only FIRING plays sound. SUNRISE keeps the service active and the wake lock held,
            // without audio.
            final AlarmState alarmState = isFiring ? AlarmState.FIRING : AlarmState.SUNRISE;
            updateAlarmState(instanceId, alarmState, ringtoneUri, shouldVibrate);
        } finally {
            final ClockFacade dm = ClockFacade.INSTANCE;
            dm.finishPendingResult(instanceId);
        }
        return START_NOT_STICKY;
    }

    /**
     * Silences audio associated with the upcoming or firing instance.
     *
     * @param instanceId the globally unique id of the instance for which to silence audio output
     */
    private void silenceAudio(long instanceId) {
        Logger2.info("AlarmService silencing audio playback for instance %d", instanceId);

        // Always stop audio active on behalf of the alarm.
        ClockFacade.INSTANCE.addProviderEvent(new StopRequest(AudioCategory.ALARM));
        ClockFacade.INSTANCE.removeProviderTask(ringtone, ActionType.FIRE);
        ringtone = null;
    }

    /**
     * @param ringtoneUri      the sound to play for the instance
     * @param shouldVibrate    {@code true} if the instance should vibrate
     */
    private void playRingtone(Uri ringtoneUri, boolean shouldVibrate) {
        // Existing audio is stopped first so that a restart or a switch of ringtone never overlaps
        // two playbacks.
        final RingtoneType newRingtone = RingtoneType.fromUri(ringtoneUri);
        // Stop the existing ringtone if it was active.
        if (ringtone != null) {
            final ClockFacade dm = ClockFacade.INSTANCE;
            dm.addProviderEvent(new StopRequest(AudioCategory.ALARM));
        }

        // Update the ringtone recorded on behalf of this service.
        if (ringtone != newRingtone) {
            if (ringtone != null) {
                final ClockFacade dm = ClockFacade.INSTANCE;
                dm.removeProviderTask(ringtone, ActionType.FIRE);
            }
            ringtone = newRingtone;
            final ClockFacade dm = ClockFacade.INSTANCE;
            dm.addProviderTask(ringtone, ActionType.FIRE);
        }

        // Start the ringtone.
        final ClockFacade dataModel = ClockFacade.INSTANCE;
        final PlayMusicRequestBuilder requestBuilder = new PlayMusicRequestBuilder(ringtoneUri, AudioCategory.ALARM, ActionType.FIRE, EventCategory.ALARM_RINGTONE);
        requestBuilder.vibrate = shouldVibrate;
        // The fallback URI (ClockFacade) and the crescendo length (DataModel) don't come from the start intent.
        requestBuilder.fallbackUri = ClockFacade.INSTANCE.getFallbackUri();
        requestBuilder.crescendoMs = DataModel.INSTANCE.getElapsedTime();
        dataModel.addProviderItem(requestBuilder.build());
    }

    private void updateAlarmState(long instanceId, AlarmState alarmState, Uri ringtone, boolean shouldVibrate) {
        // Nothing to do if the instance and alarmState have not changed.
        if (alarmInstanceId == instanceId && this.alarmState == alarmState) {
            return;
        }

        final ClockFacade dm = ClockFacade.INSTANCE;

        // -1 marks idle, so the listener, ringtone and wake lock are set up once per active
        // period.
        if (alarmInstanceId == -1) {
            // Alarm service is going from idle to active state.
            // Listen for alarm instance changes.
            dm.addCallback(this);

            // Start the ringtone.
            if (alarmState == AlarmState.FIRING) {
                playRingtone(ringtone, shouldVibrate);
            }

            // Obtain a wake lock to keep the CPU running until the service goes idle.
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.google.android.deskclock:AlarmService");
                // Not reference counted, so the single release on going idle frees the lock
                // however many times acquire ran.
                wakeLock.setReferenceCounted(false);
            }
            wakeLock.acquire();
        } else if (instanceId != -1) {
            // Alarm service is going from active to active state.
            if (alarmState == AlarmState.FIRING) {
                playRingtone(ringtone, shouldVibrate);
            } else if (this.alarmState == AlarmState.FIRING) {
                silenceAudio(alarmInstanceId);
            }
        } else {
            // Alarm service is going from active to idle state.
            // Stop listening for alarm instance changes.
            dm.removeCallback(this);

            // Stop the ringtone.
            if (this.alarmState == AlarmState.FIRING) {
                silenceAudio(alarmInstanceId);
            }

            // Stop the service.
            stopSelf(startId);

            // Release the CPU.
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        // Record this state for future calls to this method.
        alarmInstanceId = instanceId;
        this.alarmState = alarmState;
    }
}
