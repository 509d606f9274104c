package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;
import com.android.deskclock.bedtime.BedtimeReceiver;
import com.android.deskclock.bedtime.SleepSoundService;
import com.android.deskclock.provider.ClockContentProvider;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.Bedtime;
import unnamed.BedtimeBuilder;
import unnamed.ClockFacade;
import unnamed.PlaybackState2;
import unnamed.SleepController;
import unnamed.Weekdays;

@RunWith(RobolectricTestRunner.class)
public class BedtimeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Where the program stores the schedule: ModelsInitializer hands the model the default
     * preferences of the device-protected storage, so it can be read before the first unlock.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app.createDeviceProtectedStorageContext());
    }

    /** A schedule whose bedtime is 10 minutes from now, so its 15-minute reminder is due now. */
    private Bedtime dueSchedule() {
        Calendar bedtime = Calendar.getInstance();
        bedtime.add(Calendar.MINUTE, 10);
        Calendar wakeup = (Calendar) bedtime.clone();
        wakeup.add(Calendar.HOUR_OF_DAY, 8);
        BedtimeBuilder builder = new BedtimeBuilder(true, 2, bedtime.get(Calendar.HOUR_OF_DAY),
                bedtime.get(Calendar.MINUTE), wakeup.get(Calendar.HOUR_OF_DAY),
                wakeup.get(Calendar.MINUTE), Weekdays.ALL, false, 15, 30, null, false, true, true);
        return new Bedtime(builder);
    }

    // J11: the night onboarding sets the bedtime, stores it and completes onboarding.
    @Test
    public void nightOnboardingStoresBedtimeAndCompletes() {
        ActivityController<BedtimeNightOnboardingActivity> controller =
                Robolectric.buildActivity(BedtimeNightOnboardingActivity.class).setup();
        BedtimeNightOnboardingActivity activity = controller.get();
        int before = ClockFacade.INSTANCE.getBedtimeSchedule().bedtimeMinutes();

        activity.findViewById(R.id.plus_button).performClick();
        idle();
        assertEquals((before + 15) % (24 * 60), ClockFacade.INSTANCE.getBedtimeSchedule().bedtimeMinutes());
        assertEquals((before + 15) % (24 * 60) / 60, prefs().getInt("bedtime_hour", -1));

        activity.findViewById(R.id.bedtime_onboarding_done).performClick();
        idle();
        assertTrue(ClockFacade.INSTANCE.getBedtimeSchedule().crescendo);
        assertTrue(prefs().getBoolean("onboarding_complete", false));
        assertTrue(activity.isFinishing());
    }

    // J11: an enabled schedule whose reminder is due shows the reminder and arms the next state
    // change; hiding it through the receiver cancels it.
    @Test
    public void reminderIsScheduledShownAndHidden() throws Exception {
        SleepController model = ClockFacade.INSTANCE.app.sleepController;
        model.applySettings(dueSchedule());
        idle();
        Thread.sleep(200); // the notification helper posts on its own serial executor
        idle();

        assertEquals(3, model.getSettings().state);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertNotNull(next);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(2147483638));

        new BedtimeReceiver().onReceive(app,
                new Intent("com.android.deskclock.action.HIDE_BEDTIME_NOTIFICATION"));
        idle();
        Thread.sleep(200);
        idle();
        assertEquals(4, model.getSettings().state);
        assertNull(shadowOf(nm).getNotification(2147483638));
    }

    // J12: resuming the sleep sound starts the sleep sound service with its notification; closing
    // it stops the playback state.
    @Test
    public void sleepSoundPlaysAndStops() throws Exception {
        BedtimeReceiver receiver = new BedtimeReceiver();
        receiver.onReceive(app, new Intent("com.android.deskclock.action.RESUME_SLEEP_SOUND"));
        idle();
        Thread.sleep(200);
        idle();
        assertEquals(PlaybackState2.PLAY, ClockFacade.INSTANCE.getBedtimeSchedule().playbackState);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SleepSoundService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.android.deskclock.action.SHOW_NOTIFICATION", started.getAction());

        receiver.onReceive(app, new Intent("com.android.deskclock.action.CLOSE_SLEEP_SOUND"));
        idle();
        assertEquals(PlaybackState2.NONE, ClockFacade.INSTANCE.getBedtimeSchedule().playbackState);
    }

    // J22: the digital-wellbeing app reads the stored schedule.
    @Test
    public void getBedtimeInfoReturnsTheStoredSchedule() {
        ClockFacade.INSTANCE.setBedtimeWindow(22, 30);
        idle();

        ClockContentProvider provider = Robolectric.setupContentProvider(ClockContentProvider.class);
        shadowOf(provider).setCallingPackage("com.google.android.apps.wellbeing");
        Bundle info = provider.call("get_bedtime_info", null, null);

        assertEquals(2, info.getInt("success_status"));
        assertEquals((22 * 60 + 30) * 60000L, info.getLong("bedtime_offset_millis"));
        assertEquals(7 * 60 * 60000L, info.getLong("wakeup_offset_millis"));
        ArrayList<Integer> days = info.getIntegerArrayList("schedule_weekdays");
        assertEquals(7, days.size());
        assertEquals(Integer.valueOf(Calendar.SUNDAY), days.get(0));
    }

    @Test(expected = java.security.AccessControlException.class)
    public void getBedtimeInfoRefusesOtherApps() {
        ClockContentProvider provider = Robolectric.setupContentProvider(ClockContentProvider.class);
        shadowOf(provider).setCallingPackage("com.example.other");
        provider.call("get_bedtime_info", null, null);
    }
}
