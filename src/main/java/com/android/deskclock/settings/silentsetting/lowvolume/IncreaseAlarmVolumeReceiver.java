/*
 * Receives the "increase alarm volume" action of the low-volume and muted-volume alarm
 * notifications (SilentSettingIntentProvider sends it here when the foreground service is not
 * used) and raises the alarm stream to the level the app's own volume shortcut sets.
 */
package com.android.deskclock.settings.silentsetting.lowvolume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import unnamed.Logger2;

public final class IncreaseAlarmVolumeReceiver extends BroadcastReceiver {

    public static final String ACTION_INCREASE_ALARM_VOLUME = "com.android.deskclock.action.INCREASE_ALARM_VOLUME";

    private static final Logger2 logger = Logger2.create("com/android/deskclock/settings/silentsetting/lowvolume/IncreaseAlarmVolumeReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_INCREASE_ALARM_VOLUME.equals(intent.getAction())) {
            logger.atWarning().log("Unexpected action: %s", intent.getAction());
            return;
        }
        increaseAlarmVolume(context);
    }

    /**
     * Raises the alarm stream to round(max * 11 / 16), the level of the app's alarm volume
     * shortcut (5 of 7 steps), and never lowers it. Returns the volume the stream has afterwards,
     * or -1 when there is no audio service.
     */
    public static int increaseAlarmVolume(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        if (audioManager == null) {
            logger.atWarning().log("AudioManager is unavailable; alarm volume not increased");
            return -1;
        }
        int target = Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 11f / 16f);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        if (current >= target) {
            return current;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, target, 0);
        logger.atInfo().log("Alarm volume increased from %d to %d", current, target);
        return audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
    }
}
