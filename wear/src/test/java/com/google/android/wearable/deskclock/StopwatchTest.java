/*
 * Exercises the stopwatch activity together with its card service. Taps on the container toggle
 * run and pause, the reset view clears the time, and each change queues a service intent.
 * runServiceIntents replays those intents into StopwatchService so the notification really appears
 * and disappears. The second test opens the screen through the card's reset action, starts the
 * stopwatch, then pauses and resumes the screen. The shared state is read back through
 * StopwatchState.from after each step.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.android.deskclock.R;
import com.google.android.deskclock.StopwatchActivity;
import com.google.android.wearable.deskclock.stopwatch.StopwatchService;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The stopwatch screen starts, runs, pauses and resets; its card follows through the service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class StopwatchTest {

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the service intents the screen sent (show or hide the card) and returns the last action. */
    private static String runServiceIntents(Application app) {
        String last = null;
        Intent intent;
        // Pops each pending intent in order and asserts that it targets StopwatchService. It then
        // hands the intent directly to a freshly created service's onHandleIntent, because
        // Robolectric only records started services. The method returns null when nothing was
        // queued.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            assertEquals(StopwatchService.class.getName(), intent.getComponent().getClassName());
            Robolectric.buildService(StopwatchService.class, intent).create().get().onHandleIntent(intent);
            last = intent.getAction();
        }
        return last;
    }

    @Test
    public void runPauseReset() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        ActivityController<StopwatchActivity> controller = Robolectric.buildActivity(StopwatchActivity.class).setup();
        StopwatchActivity activity = controller.get();
        // A short idle runs the queued main-looper work before the views are looked up; the assert
        // below requires the time view to exist after it.
        idle(100);
        TextView time = activity.findViewById(R.id.hours_minutes_seconds);
        assertNotNull("content set once the insets came", time);
        assertEquals("00:00", time.getText().toString());

        // tap: runs, the card shows
        activity.findViewById(R.id.stopwatch_container).performClick();
        assertTrue(StopwatchState.from(app).running);
        assertEquals("com.google.android.deskclock.ACTION_SHOW_STOPWATCH_CARD", runServiceIntents(app));
        assertNotNull(Shadows.shadowOf(nm).getNotification("StopwatchNotification", 1));
        // 65 seconds of looper time show as 01:05, that is, minutes and seconds with two digits
        // each.
        idle(65_000);
        assertEquals("01:05", time.getText().toString());

        // tap: paused with its time, reset offered
        activity.findViewById(R.id.stopwatch_container).performClick();
        StopwatchState paused = StopwatchState.from(app);
        assertFalse(paused.running);
        // The check only requires at least the 65,000 ms that were idled and tolerates more, not
        // an exact count.
        assertTrue(paused.getElapsed() >= 65_000);
        // Empties the queue after the pause, so the next runServiceIntents returns an action sent
        // by reset alone.
        runServiceIntents(app);
        View reset = activity.findViewById(R.id.reset);
        assertEquals(View.VISIBLE, reset.getVisibility());
        idle(2_000);
        assertEquals("01:05", time.getText().toString());

        // reset: cleared, the card goes
        reset.performClick();
        assertEquals(0L, StopwatchState.from(app).getElapsed());
        assertEquals("00:00", time.getText().toString());
        assertEquals("com.google.android.deskclock.ACTION_HIDE_STOPWATCH_CARD", runServiceIntents(app));
        // Once the hide intent is replayed, the notification with tag StopwatchNotification and id
        // 1 is gone.
        assertNull(Shadows.shadowOf(nm).getNotification("StopwatchNotification", 1));
        controller.pause().stop().destroy();
    }

    @Test
    public void openedByTheCardsReset_aLaterResumeKeepsTheRunningStopwatch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent reset = new Intent("com.google.android.deskclock.ACTION_RESET_STOPWATCH", null, app, StopwatchActivity.class);
        // The card's reset action starts the screen. A tap then starts the stopwatch, and 5 s of
        // idle give it elapsed time before the screen is paused and resumed.
        ActivityController<StopwatchActivity> controller = Robolectric.buildActivity(StopwatchActivity.class, reset).setup();
        idle(100);
        controller.get().findViewById(R.id.stopwatch_container).performClick();
        idle(5_000);
        // the screen goes away and comes back: the stopwatch runs on
        controller.pause().resume();
        assertTrue(StopwatchState.from(app).running);
        assertTrue(StopwatchState.from(app).getElapsed() >= 5_000);
        controller.pause().stop().destroy();
    }
}
