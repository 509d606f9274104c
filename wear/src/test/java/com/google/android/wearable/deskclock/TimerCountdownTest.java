package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import com.google.android.wearable.deskclock.timer.ShowRunningTimerGatewayActivity;
import com.google.android.wearable.deskclock.timer.TimerContinuityService;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;
import com.google.android.wearable.deskclock.timer.TimerNotificationService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import unnamed.TimerStore;

/**
 * A running timer's countdown screen counts down, pauses and runs on from its buttons, follows
 * the notification's pause, and cancel removes the timer and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class TimerCountdownTest {

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Seconds of a shown "m:ss" (the wall clock runs on a little while the test runs). */
    private static int secs(TextView view) {
        String[] parts = view.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** The screen shows the store's time left (to the second; the tick may lag by one). */
    private static void assertShowsTimeLeft(TimerStore store, TextView view) {
        long left = store.getActiveTimer().get().remainingMillis(System.currentTimeMillis());
        int expected = (int) ((left + 999) / 1000);
        int shown = secs(view);
        assertTrue(view.getText() + " for " + expected, Math.abs(shown - expected) <= 1);
    }

    @Test
    public void countdownPausesRunsOnAndCancels() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        store.startTimer(5 * 60_000L, "Eggs");

        // the gateway into the running timer opens its countdown
        ShowRunningTimerGatewayActivity gateway = Robolectric.buildActivity(ShowRunningTimerGatewayActivity.class).setup().get();
        assertTrue(gateway.isFinishing());
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TimerCountdownActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<TimerCountdownActivity> countdown = Robolectric.buildActivity(TimerCountdownActivity.class, opened).setup();
        TimerCountdownActivity screen = countdown.get();
        TextView time = screen.findViewById(R.id.duration_primary);
        TextView label = screen.findViewById(R.id.duration_secondary);
        TextView end = screen.findViewById(R.id.duration_tertiary);
        assertShowsTimeLeft(store, time);
        assertTrue(secs(time) <= 300 && secs(time) > 290);
        assertEquals("Eggs", label.getText().toString());
        idle(10_000);
        assertShowsTimeLeft(store, time);

        // the start/pause button pauses: the time stands, the end line says so
        screen.findViewById(R.id.timer_toggle_button).performClick();
        assertTrue(prefs.getBoolean("pref_paused", false));
        int pausedAt = secs(time);
        idle(5_000);
        assertEquals(pausedAt, secs(time));
        assertEquals("Paused", end.getText().toString());
        // and runs it on
        screen.findViewById(R.id.timer_toggle_button).performClick();
        assertFalse(prefs.getBoolean("pref_paused", false));
        idle(2_000);
        assertShowsTimeLeft(store, time);

        // the notification's pause reaches the screen
        TimerNotificationService service = Robolectric.buildService(TimerNotificationService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class,
                new Intent("com.google.android.wearable.deskclock.PAUSE_TIMER")));
        idle(100);
        assertEquals("Paused", end.getText().toString());

        // cancel: the timer goes and the screen closes
        screen.findViewById(R.id.timer_cancel_button).performClick();
        assertFalse(prefs.getBoolean("pref_has_active_timer", false));
        assertTrue(screen.isFinishing());
    }
}
