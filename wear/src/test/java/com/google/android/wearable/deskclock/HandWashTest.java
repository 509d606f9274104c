/*
 * Drives the hand wash flow through Robolectric's main looper on a fake clock. The start screen
 * counts in and then hands over to the timer screen. The timer's end comes from the alarm's
 * receiver, which opens the Done screen. Each stage's output is checked where the next stage picks
 * it up: the preference holding the target time, the scheduled alarm, the posted notification and
 * the queue of started activities. The second test cancels from the timer screen and checks that
 * the stored state is cleared and that no screen follows.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.handwash.DoneActivity;
import com.google.android.wearable.deskclock.handwash.HandWashReceiver;
import com.google.android.wearable.deskclock.handwash.HandWashTimerActivity;
import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The hand wash counts in 3-2-1, runs 20 seconds with its card and ends with the Done screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class HandWashTest {

    /**
     * Moves the main looper's fake clock forward by the given milliseconds and runs every task
     * that falls due; the count-in and the animation only advance through this.
     */
    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countInWashDone() {
        LottieTask.EXECUTOR = Runnable::run; // the animation loads on the test's thread
        Application app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the assertions read pref_hand_wash_target_time from this file.
        SharedPreferences prefs = app.getSharedPreferences("HandWash", 0);
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        ActivityController<StartHandWashActivity> start = Robolectric.buildActivity(StartHandWashActivity.class,
                new Intent(app, StartHandWashActivity.class).putExtra("start_hand_wash", 1002)).setup();
        TextView countIn = start.get().findViewById(R.id.hand_wash_count_in);
        assertEquals("3", countIn.getText().toString());
        // One second of fake time moves the count-in from 3 to 2, and the further 2 s below bring
        // the total to 3 s, when the start screen has finished.
        idle(1_000);
        assertEquals("2", countIn.getText().toString());
        idle(2_000);
        assertTrue(start.get().isFinishing());
        // A positive target time shows the timer was stored before the hand-over; 0 is only the
        // default returned when the key is absent.
        assertTrue(prefs.getLong("pref_hand_wash_target_time", 0) > 0);
        // The alarm's PendingIntent keeps the intent it was made with, so its component shows
        // which receiver the end of the wash goes to.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(HandWashReceiver.class.getName(),
                Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertNotNull(Shadows.shadowOf(nm).getNotification("HandWashCountdownNotification", 201));
        // getNextStartedActivity removes the intent it returns from the queue, so later calls see
        // only activities started after this point.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HandWashTimerActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HandWashTimerActivity> wash = Robolectric.buildActivity(HandWashTimerActivity.class, next).setup();
        assertTrue(wash.get().isTimerActive());
        // Robolectric's window doesn't tell the views that it became visible, which starts the
        // animation's drawable on a watch: do what the window would
        LottieAnimationView lottie = wash.get().findViewById(R.id.handwash_progress);
        lottie.onVisibilityAggregated(true);
        assertTrue(lottie.isAnimating());
        assertFalse(wash.get().isFinishing());
        // the end: the alarm's receiver vibrates and clears the timer, the animation ends in the Done screen
        Intent end = Shadows.shadowOf(alarm.operation).getSavedIntent();
        // 20.5 s covers the 20 s wash with a margin, so the animation has reached its last frame
        // (progress 1 within 0.001).
        idle(20_500);
        assertEquals(1f, lottie.getProgress(), 0.001f);
        // Running the receiver directly makes the timer's end happen at this point; it must clear
        // the stored target time and remove the countdown notification.
        new HandWashReceiver().onReceive(app, end);
        assertFalse(prefs.contains("pref_hand_wash_target_time"));
        assertNull(Shadows.shadowOf(nm).getNotification("HandWashCountdownNotification", 201));
        assertTrue(wash.get().isFinishing());
        // The timer intent was already taken from the queue, so the next started activity is the
        // one the timer screen opened at its end.
        Intent done = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        DoneActivity doneScreen = Robolectric.buildActivity(DoneActivity.class, done).setup().get();
        // The expected text is the resource string formatted with 3 as its argument, and the Done
        // screen must show the same text.
        assertEquals(app.getString(R.string.hand_wash_done_description, 3),
                ((TextView) doneScreen.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void cancelStopsTheWash() {
        LottieTask.EXECUTOR = Runnable::run;
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("HandWash", 0);
        // Built with no extras, unlike the first test; the count-in still leads to the timer
        // screen after 3 s.
        Robolectric.buildActivity(StartHandWashActivity.class).setup();
        idle(3_000);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        HandWashTimerActivity wash = Robolectric.buildActivity(HandWashTimerActivity.class, next).setup().get();
        wash.findViewById(R.id.cancel_btn).performClick();
        assertFalse(prefs.contains("pref_hand_wash_target_time"));
        assertFalse(wash.isTimerActive());
        assertTrue(wash.isFinishing());
        // The timer's intent was already taken from the queue, so null here means cancelling
        // opened no further screen, the Done screen included.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
