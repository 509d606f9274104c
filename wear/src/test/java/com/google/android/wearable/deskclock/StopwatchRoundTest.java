/*
 * Drives the round stopwatch screen under Robolectric, from the STOPWATCH action through pause and
 * reset. After each step it checks the shared stopwatch state, the minute and second views and the
 * two buttons. Time passes only through idle, which advances the main looper's clock so the
 * screen's scheduled ticks run. The service intents the screen sends are read off the
 * application's shadow and are not run.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity;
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

/** The stopwatch's newer screen: the API's STOPWATCH action starts it; pause and reset from its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class StopwatchRoundTest {

    /**
     * Advances the paused main looper by the given milliseconds, running every message and delayed
     * tick due in that span; the tests use it instead of real waiting.
     */
    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startFromApiPauseReset() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.android.wearable.action.STOPWATCH").setClass(app, StopwatchRoundActivity.class);
        // setup takes the activity through create, start and resume, so the intent's action is
        // handled before the first assertion.
        ActivityController<StopwatchRoundActivity> controller = Robolectric.buildActivity(StopwatchRoundActivity.class, intent).setup();
        StopwatchRoundActivity activity = controller.get();
        assertTrue("the action starts a fresh stopwatch", StopwatchState.from(app).running);
        assertEquals("com.google.android.deskclock.ACTION_SHOW_STOPWATCH_CARD",
                Shadows.shadowOf(app).getNextStartedService().getAction());

        // The display shows whole elapsed seconds, so 3,500 ms reads 03 and not 04, with 00
        // minutes.
        idle(3_500);
        TextView minutes = activity.findViewById(R.id.duration_secondary);
        TextView seconds = activity.findViewById(R.id.duration_tertiary);
        assertEquals("00", minutes.getText().toString());
        assertEquals("03", seconds.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.duration_primary).getVisibility());
        WearCircularButton reset = activity.findViewById(R.id.stopwatch_primary_button);
        WearCircularButton toggle = activity.findViewById(R.id.stopwatch_secondary_button);
        assertFalse("no reset while running", reset.isEnabled());
        assertFalse("offers to pause", toggle.isChecked());
        assertEquals(app.getString(R.string.action_pause), toggle.getContentDescription());

        // pause with the toggle
        toggle.performClick();
        assertFalse(StopwatchState.from(app).running);
        assertTrue(toggle.isChecked());
        assertTrue(reset.isEnabled());
        // Five more seconds of looper time leave the seconds at 03, which shows the elapsed count
        // froze at the pause.
        idle(5_000);
        assertEquals("03", seconds.getText().toString());

        // reset
        reset.performClick();
        assertEquals(0L, StopwatchState.from(app).getElapsed());
        assertEquals("00", seconds.getText().toString());
        assertEquals(View.INVISIBLE, reset.getVisibility());
        Intent last = null;
        // Drains every queued started-service intent and keeps the newest; earlier ones include
        // the show-card intent sent at launch.
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) last = i;
        assertEquals("com.google.android.deskclock.ACTION_HIDE_STOPWATCH_CARD", last.getAction());
        controller.pause().stop().destroy();
    }
}
