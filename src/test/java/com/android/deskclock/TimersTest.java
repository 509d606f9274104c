/*
 * Runs the timer model singleton under Robolectric. Each test creates timers through TimerModel,
 * moves the shadow elapsed clock forward, and checks state, remaining time, storage, notifications
 * and scheduled alarms. Expiry happens when the test takes the next alarm from the shadow
 * AlarmManager and sends its PendingIntent. The TimerService intent that this starts is then built
 * into a service by hand. Notification actions go straight to a new TimerReceiver.
 * TimerModel.INSTANCE lasts across tests, so setUp points it at the current application and
 * removes leftover timers, and tearDown stops any alert and empties it again.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.android.deskclock.timer.TimerReceiver;
import com.android.deskclock.timer.TimerService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.ActionSource;
import unnamed.Timer2;
import unnamed.TimerCallback;
import unnamed.TimerChange;
import unnamed.TimerModel;
import unnamed.TimerState;

/**
 * Timers: set up, start, pause, reset, +1 minute, label, delete; on expiry the alarm reaches
 * TimerReceiver, TimerService fires with the expired notification and stops from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimersTest {
    private Application app;
    /**
     * The shared singleton, bound to each test's application in setUp. Tests that reload storage
     * build separate TimerModel instances instead.
     */
    private TimerModel model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What ModelsInitializer does at start-up, until DeskClockApplication builds.
        model = TimerModel.INSTANCE;
        model.context = app;
        resetModel();
        // The device's default alarm sound, which Robolectric's media player doesn't know.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(3_000, 0));
    }

    @After
    public void tearDown() {
        // Stops any alert an expiry test started, before the timers are removed.
        model.stopAlert();
        resetModel();
    }

    /** The singleton outlives each test's application: start from empty storage. */
    private void resetModel() {
        // Copies the list first, since each removeTimer changes the model's timers while the loop
        // runs.
        for (Timer2 timer : new ArrayList<>(model.getTimers())) {
            model.removeTimer(timer);
        }
    }

    private static void advance(long millis) {
        // Moves the shadow clock that SystemClock.elapsedRealtime reads, so running timers lose
        // exactly this many milliseconds.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /**
     * Delivers the earliest pending alarm by hand. It asserts that an alarm exists and is already
     * due, sends its PendingIntent, and then idles the main looper.
     */
    private void fireExpiryAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("expiry alarm scheduled", alarm);
        // Fails if the test has not moved the clock past the trigger time, so expiry is only
        // checked once the timer is really due.
        assertTrue(SystemClock.elapsedRealtime() >= alarm.getTriggerAtMs());
        try {
            alarm.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs the work queued by the sent intent before the caller checks timer state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendToReceiver(Intent intent) {
        // Calls onReceive directly on a new receiver, so each action is handled synchronously
        // without broadcast delivery.
        new TimerReceiver().onReceive(app, intent);
    }

    @Test
    public void timerIsSetUpStartedPausedResetAndGetsAMinute() {
        // Created stopped, so the remaining time equals the full length until startTimer.
        Timer2 timer = model.createTimer(null, TimerState.RESET, 60_000L, "Tea", false);
        assertEquals(TimerState.RESET, timer.state);
        assertEquals(60_000L, timer.getRemainingTime());

        model.startTimer(timer);
        advance(10_000L);
        // Each step fetches the timer again by id and passes that fresh object to the next model
        // call, instead of reusing the earlier one.
        Timer2 running = model.getTimerById(timer.id);
        assertTrue(running.isRunning());
        // 60 000 minus the 10 000 ms advanced gives 50 000.
        assertEquals(50_000L, running.getRemainingTime());

        model.pauseTimer(running);
        advance(10_000L);
        Timer2 paused = model.getTimerById(timer.id);
        assertTrue(paused.isPaused());
        // The second 10 s pass while the timer is paused, so the remaining time stays at 50 000.
        assertEquals(50_000L, paused.getRemainingTime());

        model.addTimeToTimer(paused);
        // The minute is added to the remaining time: 50 000 + 60 000 = 110 000.
        assertEquals(110_000L, model.getTimerById(timer.id).getRemainingTime());

        model.resetTimer(model.getTimerById(timer.id), ActionSource.TIMER_LIST);
        Timer2 reset = model.getTimerById(timer.id);
        assertTrue(reset.isReset());
        // Reset returns to the created length of 60 000, not the 110 000 reached by adding, and
        // the label survives.
        assertEquals(60_000L, reset.getRemainingTime());
        assertEquals("Tea", reset.label);
    }

    @Test
    public void timersAreKeptInStorage() {
        // Created running with the last argument true. The assertion below shows that setting a
        // label clears that flag.
        Timer2 timer = model.createTimer(null, TimerState.RUNNING, 300_000L, "Eggs", true);
        model.setTimerLabel(timer, "Soft eggs");
        advance(1_000L);

        // A second model over the same preferences reads what the first one wrote.
        TimerModel reloaded = new TimerModel();
        // Only the context is set, so every timer this model returns comes from the application's
        // stored data.
        reloaded.context = app;
        Timer2 stored = reloaded.getTimerById(timer.id);
        assertNotNull(stored);
        assertEquals(timer.uuid, stored.uuid);
        assertTrue(stored.isRunning());
        assertEquals("Soft eggs", stored.label);
        // Naming a timer keeps it after use.
        assertFalse(stored.deleteAfterUse);
        // 300 000 less the 1 000 ms advanced after creation. The stored start is kept, so the
        // reload still counts that second.
        assertEquals(299_000L, stored.getRemainingTime());
    }

    @Test
    public void runningTimerShowsNotificationAndNotificationActionsWork() {
        // Created running, which posts the timers notification at once, with the label in its
        // title.
        Timer2 timer = model.createTimer(null, TimerState.RUNNING, 120_000L, "Pasta", false);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(TimerModel.TIMERS_NOTIFICATION_ID);
        assertNotNull(shown);
        assertEquals("Timer: Pasta", shadowOf(shown).getContentTitle().toString());

        // +1 minute from the notification.
        sendToReceiver(TimerReceiver.e(app, timer.id));
        // 120 000 plus the 60 000 added through the receiver.
        assertEquals(180_000L, model.getTimerById(timer.id).getRemainingTime());

        // Swiping the notification away hides it until the timer changes state.
        sendToReceiver(TimerReceiver.j(app));
        assertNull(shadowOf(notifications).getNotification(TimerModel.TIMERS_NOTIFICATION_ID));
        // Pausing is a state change, so the notification is posted again.
        model.pauseTimer(model.getTimerById(timer.id));
        assertNotNull(shadowOf(notifications).getNotification(TimerModel.TIMERS_NOTIFICATION_ID));

        // Delete.
        sendToReceiver(TimerReceiver.a(app, timer.id));
        assertNull(model.getTimerById(timer.id));
        // Removing the only timer also removes the notification.
        assertNull(shadowOf(notifications).getNotification(TimerModel.TIMERS_NOTIFICATION_ID));
    }

    @Test
    public void expiredTimerFiresTimerServiceAndStopsFromTheNotification() {
        // Collects every TimerChange so the last one can be checked after expiry.
        List<TimerChange> changes = new ArrayList<>();
        TimerCallback listener = changes::add;
        model.addListener(listener);
        Timer2 timer = model.createTimer(null, TimerState.RUNNING, 5_000L, "", false);

        // Moving 6 s past a 5 s length makes the alarm due. The timer only expires when
        // fireExpiryAlarm sends the alarm.
        advance(6_000L);
        fireExpiryAlarm();
        assertTrue(model.getTimerById(timer.id).isExpired());
        // The last change after expiry lists exactly this one timer as expired.
        assertEquals(1, changes.get(changes.size() - 1).expired.size());

        // The model starts TimerService with FIRE_TIMER and the expired notification.
        Intent fire = shadowOf(app).getNextStartedService();
        assertNotNull(fire);
        assertEquals(TimerService.class.getName(), fire.getComponent().getClassName());
        assertEquals("com.android.deskclock.action.FIRE_TIMER", fire.getAction());
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, fire).create();
        // Running onStartCommand is what posts the foreground notification and starts the alert
        // checked below.
        service.startCommand(0, 1);
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(foreground);
        // One expired timer with an empty label gets the plain title.
        assertEquals("Timer", shadowOf(foreground).getContentTitle().toString());
        assertNotNull(foreground.fullScreenIntent);
        assertTrue(model.isAlertPlaying());

        // "Stop" on the notification resets the timer, which stops the alert and the service.
        Notification.Action stop = foreground.actions[0];
        assertEquals("Stop", stop.title.toString());
        try {
            stop.actionIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Idles so the broadcast from the PendingIntent is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.getTimerById(timer.id).isReset());
        assertFalse(model.isAlertPlaying());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Removed so the shared model keeps no listener from this test.
        model.removeListener(listener);
    }

    @Test
    public void expiredTimerGetsAnotherMinuteFromTheNotification() {
        Timer2 timer = model.createTimer(null, TimerState.RUNNING, 1_000L, "", true);
        advance(2_000L);
        fireExpiryAlarm();
        assertTrue(model.getTimerById(timer.id).isExpired());

        sendToReceiver(TimerReceiver.e(app, timer.id));
        Timer2 again = model.getTimerById(timer.id);
        assertTrue(again.isRunning());
        // An expired timer restarts with one minute left: 60 000, not its 1 000 length plus a
        // minute.
        assertEquals(60_000L, again.getRemainingTime());
        assertTrue(model.getExpiredTimers().isEmpty());
    }

    @Test
    public void timerMadeForOneUseIsDeletedWhenStoppedAfterExpiry() {
        Timer2 once = model.createTimer(null, TimerState.RUNNING, 1_000L, "", true);
        // Both timers expire at the same moment, so one alarm send expires the two.
        Timer2 kept = model.createTimer(null, TimerState.RUNNING, 1_000L, "", false);
        advance(2_000L);
        fireExpiryAlarm();
        assertEquals(2, model.getExpiredTimers().size());

        sendToReceiver(TimerReceiver.c(app));
        // Only the timer created with the last argument true is removed. The other returns to
        // RESET.
        assertNull(model.getTimerById(once.id));
        assertTrue(model.getTimerById(kept.id).isReset());
    }

    @Test
    public void serviceStartedAfterTheTimersWereStoppedStopsAtOnce() {
        Timer2 timer = model.createTimer(null, TimerState.RUNNING, 1_000L, "", false);
        advance(2_000L);
        fireExpiryAlarm();
        // Takes the start intent before the timers are reset, to replay a service start that
        // arrives late.
        Intent fire = shadowOf(app).getNextStartedService();
        // The timer is stopped before the service gets to run.
        model.resetExpiredTimers(ActionSource.NOTIFICATION);
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, fire).create();
        service.startCommand(0, 1);
        // With no expired timers left, the service stops itself and plays no alert.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(model.isAlertPlaying());
        assertTrue(model.getTimerById(timer.id).isReset());
    }

    @Test
    public void notificationActionForDeletedTimerIsIgnored() {
        Timer2 timer = model.createTimer(null, TimerState.RUNNING, 60_000L, "", false);
        // The intent keeps the id of a timer that is then removed. Handling it must leave the
        // model empty and must not throw.
        Intent addMinute = TimerReceiver.e(app, timer.id);
        model.removeTimer(timer);
        sendToReceiver(addMinute);
        assertTrue(model.getTimers().isEmpty());
    }

    @Test
    public void nextExpiryAlarmFollowsTheTimerThatEndsFirst() {
        // The longer timer is created first, so the alarm can't simply be following creation
        // order.
        model.createTimer(null, TimerState.RUNNING, 60_000L, "", false);
        Timer2 shorter = model.createTimer(null, TimerState.RUNNING, 30_000L, "", false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The trigger equals the shorter timer's expiration time, which shows both use the
        // elapsed-time base.
        assertEquals(shorter.getExpirationTime(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Without running timers no alarm is left.
        for (Timer2 timer : new ArrayList<>(model.getTimers())) {
            model.pauseTimer(timer);
        }
        // Paused timers don't expire, so once every timer is paused no alarm remains.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void changeListsTheAddedRemovedAndChangedTimers() {
        List<TimerChange> changes = new ArrayList<>();
        TimerCallback listener = changes::add;
        model.addListener(listener);
        Timer2 timer = model.createTimer(null, TimerState.RESET, 60_000L, "", false);
        // Each model call delivers one change, so indexes 0, 1 and 2 are creation, start and
        // removal.
        assertEquals(1, changes.get(0).added.size());
        model.startTimer(timer);
        assertEquals(timer.id, changes.get(1).changed.get(0).first.id);
        model.removeTimer(model.getTimerById(timer.id));
        assertEquals(1, changes.get(2).removed.size());
        model.removeListener(listener);
    }

    @Test
    public void runningTimerKeepsItsExpiryAcrossAReboot() {
        Timer2 timer = model.createTimer(null, TimerState.RUNNING, 600_000L, "", false);
        // Recorded before the boot count changes, to compare with the restored timer.
        long expiresAt = timer.getExpirationWallClockTime();
        // After a reboot the elapsed-time clock starts again from zero and the boot count grows.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.BOOT_COUNT, timer.bootCount + 1);
        TimerModel afterBoot = new TimerModel();
        afterBoot.context = app;
        Timer2 restored = afterBoot.getTimerById(timer.id);
        // The restored timer carries the new boot count, so the reload adjusted it to the current
        // boot.
        assertEquals(timer.bootCount + 1, restored.bootCount);
        assertTrue(restored.isRunning());
        long left = restored.getRemainingTime();
        // Bounds rather than an exact value, allowing some time to pass between storing and
        // restoring.
        assertTrue("remaining " + left, left <= 600_000L && left > 590_000L);
        assertEquals(expiresAt, restored.getExpirationWallClockTime());
    }

    @Test
    public void severalExpiredTimersGetAMinuteEachFromTheNotification() {
        Timer2 first = model.createTimer(null, TimerState.RUNNING, 1_000L, "", false);
        Timer2 second = model.createTimer(null, TimerState.RUNNING, 2_000L, "", false);
        // Left in RESET, so it must not be touched by the minute added to expired timers.
        Timer2 paused = model.createTimer(null, TimerState.RESET, 5_000L, "", false);
        // 3 s covers both the 1 s and 2 s timers, so one alarm send expires both.
        advance(3_000L);
        fireExpiryAlarm();
        assertEquals(2, model.getExpiredTimers().size());
        Intent fire = shadowOf(app).getNextStartedService();
        // The expired notification travels as a parcelable extra of the service intent.
        Notification expired = fire.getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
        assertEquals("2 timers", shadowOf(expired).getContentTitle().toString());
        // With more than one timer expired, the second action adds a minute to all of them.
        assertEquals("+1 minute to all", expired.actions[1].title.toString());

        sendToReceiver(TimerReceiver.f(app));
        assertTrue(model.getExpiredTimers().isEmpty());
        // Each expired timer restarts with 60 000 left, not its old length plus a minute.
        assertEquals(60_000L, model.getTimerById(first.id).getRemainingTime());
        assertEquals(60_000L, model.getTimerById(second.id).getRemainingTime());
        assertTrue(model.getTimerById(paused.id).isReset());
    }

    @Test
    public void alertPlaysTheTimerRingtoneOrFallsBackToTheDefaultSound() {
        android.net.Uri chosen = android.net.Uri.parse("content://media/external/audio/media/7");
        // Registers the chosen URI with the shadow player as a 2 s sound it can open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, chosen), new ShadowMediaPlayer.MediaInfo(2_000, 0));
        model.setTimerRingtoneUri(chosen);
        // Plays the URI the model stored as the timer ringtone, which is the chosen one here.
        model.startAlert(model.getTimerRingtoneUri());
        assertTrue(model.isAlertPlaying());
        model.stopAlert();
        assertFalse(model.isAlertPlaying());

        // A sound the player cannot open gives way to the default alarm sound.
        android.net.Uri missing = android.net.Uri.parse("content://media/external/audio/media/404");
        // Opening this URI throws IOException, so startAlert must fall back. The default alarm
        // sound registered in setUp is what then plays.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, missing), new java.io.IOException("gone"));
        model.startAlert(missing);
        assertTrue(model.isAlertPlaying());
    }
}
