/*
 * Drives one timer from start to dismissal under Robolectric. A store taken from a created
 * TimerContinuityService starts the timer, and the test broadcasts the scheduled alarm's saved
 * intent itself. Each service or activity the previous step asked to start is then built and run
 * from the captured intent. The shadow application's queues of started services and activities
 * carry control from step to step, so each getNext call must come in the order the app issued
 * those starts. Two shorter tests cover dismissing from the firing screen's button and the
 * full-screen intent on the firing notification.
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
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.wearable.deskclock.firing.FiringService;
import com.google.android.wearable.deskclock.firing.FiringTimerActivity;
import com.google.android.wearable.deskclock.firing.HandleDismissTimerApiActivity;
import com.google.android.wearable.deskclock.timer.TimerContinuityService;
import com.google.android.wearable.deskclock.timer.TimerNotificationService;
import com.google.android.wearable.deskclock.timer.TimerReceiver;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import unnamed.TimerStore;

/**
 * A timer is set, its alarm comes at the end, it fires through FiringService (the firing
 * screen opens, the firing service rings for one timer) and the public DISMISS_TIMER intent
 * dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class TimerFiringTest {

    @Test
    public void timerSetRunsOutFiresAndIsDismissed() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // the app's own timer store, as its components get it injected
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;

        // Read before the start so the alarm's trigger time can be checked against now plus the
        // length, with one second of slack allowed.
        long now = System.currentTimeMillis();
        store.startTimer(60_000L, "Tea");
        assertTrue(prefs.getBoolean("pref_has_active_timer", false));
        assertEquals(60_000L, prefs.getLong("pref_timer_length_ms", 0));
        ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Example: with now at 1,000,000 the expected trigger is 1,060,000, and any trigger from
        // 1,059,001 to 1,060,999 passes.
        assertTrue(Math.abs(alarm.triggerAtTime - (now + 60_000L)) < 1_000L);

        // the minute passes and the alarm's broadcast reaches TimerReceiver
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        // The test delivers the alarm itself: it takes the intent wrapped in the alarm's
        // PendingIntent and broadcasts it.
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TimerReceiver.class.getName(), fired.getComponent().getClassName());
        app.sendBroadcast(fired);
        // The main looper is idled so TimerReceiver runs and queues its start of FiringService
        // before that queue is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent firingService = shadowApp.getNextStartedService();
        assertEquals("com.google.android.wearable.deskclock.firing.FiringService", firingService.getComponent().getClassName());
        assertEquals("com.google.android.deskclock.FIRING_TIMER_RECEIVED", firingService.getAction());
        assertEquals("Tea", firingService.getStringExtra("timer_label"));

        // FiringService posts the timer's notification and has the timer notification service show
        // the firing timer
        FiringService service = Robolectric.buildService(FiringService.class, firingService).create().get();
        // Building and creating the service does not deliver the intent, so onStartCommand is
        // called directly with start id 1; the later stop uses start id 2 on the same instance.
        service.onStartCommand(firingService, 0, 1);
        // the ongoing activity shows on that notification, the only one posted
        ShadowNotificationManager notifications = Shadows.shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(1, notifications.size());
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification().extras.getString("ongoing_activity_title"));
        Intent show = shadowApp.getNextStartedService();
        assertEquals(TimerNotificationService.class.getName(), show.getComponent().getClassName());
        assertEquals("com.google.android.deskclock.timer.ACTION_SHOW", show.getAction());
        TimerNotificationService notificationService = Robolectric.buildService(TimerNotificationService.class, show).create().get();
        // Invoked by reflection so the show request is handled synchronously on the test thread;
        // it must queue the firing screen and then a foreground start of FiringService, read next
        // in that order.
        ReflectionHelpers.callInstanceMethod(notificationService, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, show));
        Intent screen = shadowApp.getNextStartedActivity();
        assertEquals("com.google.android.wearable.deskclock.firing.FiringTimerActivity", screen.getComponent().getClassName());
        Intent ringing = shadowApp.getNextStartedService();
        assertEquals("com.google.android.deskclock_firing_service_foreground", ringing.getAction());
        // The ringing request carries the number of firing timers, one here, and the label given
        // to startTimer.
        assertEquals(1, ringing.getIntExtra("firing_timers_count", 0));
        assertEquals("Tea", ringing.getStringExtra("firing_timer_label"));
        // The stored timer state must read 3 after the show request; getInt returns the default 0
        // only when the key is absent.
        assertEquals(3, prefs.getInt("pref_timer_state", 0));

        // the firing screen: the timer's time since it ran out, and the dismiss button
        ActivityController<FiringTimerActivity> firingScreen = Robolectric.buildActivity(FiringTimerActivity.class, screen).setup();
        // Five seconds of main-looper time pass so the screen's elapsed-time text has been updated
        // before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = firingScreen.get().findViewById(R.id.timer_view);
        // The RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 454, 200);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView time = list.getChildAt(0).findViewById(R.id.title);
        // The pattern accepts 0:00 to 0:05 with an optional leading minus, e.g. -0:03 three
        // seconds after the end; the text itself is the failure message.
        assertTrue(time.getText().toString(), time.getText().toString().matches("-?0:0[0-5]"));
        // The view with id snooze_button is the dismiss control, the one clicked in the next test.
        assertNotNull(firingScreen.get().findViewById(R.id.snooze_button));
        assertFalse(firingScreen.get().isFinishing());

        // "dismiss the timer" (the public intent, e.g. from the assistant)
        ActivityController<HandleDismissTimerApiActivity> dismiss = Robolectric.buildActivity(HandleDismissTimerApiActivity.class,
                new Intent(AlarmClock.ACTION_DISMISS_TIMER)).setup();
        // The dismiss activity finishes during setup, and by then the active-timer flag is
        // cleared.
        assertTrue(dismiss.get().isFinishing());
        assertFalse(prefs.getBoolean("pref_has_active_timer", false));
        Intent stopped = shadowApp.getNextStartedService();
        // Dismissing queues a background-action start of FiringService, which is fed back into the
        // same service instance below.
        assertEquals("com.google.android.deskclock_firing_service_background", stopped.getAction());
        // the firing service stops, and the notification and its ongoing activity go with it
        service.onStartCommand(stopped, 0, 2);
        assertEquals(0, notifications.size());
        // With the timer dismissed, no alarm stays scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
        // the firing screen closes with it
        assertTrue(firingScreen.get().isFinishing());
    }

    @Test
    public void firingScreenDismissButtonEndsTheTimer() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        // A 30-second timer with a null label; the clock then moves past its end so the show
        // request finds it due.
        store.startTimer(30_000L, null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        TimerNotificationService notificationService = Robolectric.buildService(TimerNotificationService.class).create().get();
        // The show request is built explicitly and run by reflection, with no alarm or
        // FiringService in between; only the firing-screen start it queues is used.
        ReflectionHelpers.callInstanceMethod(notificationService, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class,
                        new Intent("com.google.android.deskclock.timer.ACTION_SHOW", null, app, TimerNotificationService.class)));
        Intent screen = Shadows.shadowOf(app).getNextStartedActivity();
        ActivityController<FiringTimerActivity> firingScreen = Robolectric.buildActivity(FiringTimerActivity.class, screen).setup();
        assertFalse(firingScreen.get().isFinishing());

        // After the click and an idle looper, the screen must be finishing and no timer may be
        // active.
        firingScreen.get().findViewById(R.id.snooze_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firingScreen.get().isFinishing());
        assertFalse(prefs.getBoolean("pref_has_active_timer", false));
    }

    @Test
    public void firingTimerWithoutOverlayPermissionGetsFullScreenIntent() {
        // without the overlay permission (the default here) the notification must open the screen
        Intent received = new Intent("com.google.android.deskclock.FIRING_TIMER_RECEIVED")
                .putExtra("timer_label", "Tea");
        // FiringService runs alone here, with no stored timer; its foreground notification must
        // still carry a full-screen intent.
        FiringService service = Robolectric.buildService(FiringService.class, received).create().get();
        service.onStartCommand(received, 0, 1);
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification().fullScreenIntent);
    }
}
