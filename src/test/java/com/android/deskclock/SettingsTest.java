package com.android.deskclock;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.android.deskclock.settings.silentsetting.lowvolume.IncreaseAlarmVolumeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings part (J15, J16, J25). Until the manifest Application compiles, the components run on a
 * plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {

    private static final String INCREASE = "com.android.deskclock.action.INCREASE_ALARM_VOLUME";

    private AudioManager audio() {
        return RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
    }

    /** J25: the notification's "increase" broadcast reaches the manifest receiver and raises the alarm stream. */
    @Test
    public void increaseBroadcastRaisesMutedAlarmVolume() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = audio();
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        context.sendBroadcast(new Intent(context, IncreaseAlarmVolumeReceiver.class).setAction(INCREASE));
        ShadowLooper.idleMainLooper();

        assertEquals(Math.round(max * 11f / 16f), audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void increaseNeverLowersALoudAlarmStream() {
        AudioManager audio = audio();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, max, 0);

        new IncreaseAlarmVolumeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(INCREASE));

        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void otherActionsLeaveTheVolumeAlone() {
        AudioManager audio = audio();
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);

        new IncreaseAlarmVolumeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("some.other.ACTION"));

        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
