/*
 * Exercises StopwatchModel without any screen. setUp registers a low-importance channel "Stopwatch
 * v2" and builds a model over the SharedPreferences file "stopwatch_test"; newModel builds another
 * over the same file, so a test can read back stored state as a restarted process would. press
 * finds a notification action by its title, checks that its PendingIntent is a broadcast addressed
 * to StopwatchReceiver, and delivers the saved intent to a receiver already holding the test's
 * model. Time comes from Clock.SYSTEM, moved forward with the main looper, except in the
 * device-restart test, which drives a Clock of its own.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.android.deskclock.stopwatch.StopwatchReceiver;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.Clock;
import unnamed.Lap;
import unnamed.LocalizedDateNameCache;
import unnamed.NotificationSupport;
import unnamed.Stopwatch2;
import unnamed.StopwatchListener;
import unnamed.StopwatchModel;
import unnamed.StopwatchNotificationBuilder;
import unnamed.StopwatchState;
import unnamed.StopwatchTimeFormatter;

/**
 * The stopwatch: start, pause, laps with their split and total times, reset, the stored
 * state, and the notification whose buttons run through StopwatchReceiver. Time runs on the
 * system clock, which Robolectric moves forward with the main looper.
 */
@RunWith(RobolectricTestRunner.class)
// The manifest's DeskClockApplication does not build yet.
@Config(application = Application.class)
public class StopwatchTest {

    private Application context;
    private SharedPreferences prefs;
    private NotificationManager notificationManager;
    private StopwatchModel model;

    /** The notification channels come from the app's notification support; only this id is read. */
    private static final NotificationSupport CHANNELS = (NotificationSupport) Proxy.newProxyInstance(
            NotificationSupport.class.getClassLoader(), new Class<?>[] {NotificationSupport.class},
            (proxy, method, args) -> {
                // Only the channel id is answered; any other NotificationSupport method throws
                // UnsupportedOperationException, so a new use of it fails the test at once.
                if (method.getName().equals("getStopwatchChannelId")) {
                    return "Stopwatch v2";
                }
                throw new UnsupportedOperationException(method.getName());
            });

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("stopwatch_test", 0);
        notificationManager = context.getSystemService(NotificationManager.class);
        // Registered under the same id that CHANNELS returns, so the posted notification lands in
        // an existing channel.
        notificationManager.createNotificationChannel(new NotificationChannel("Stopwatch v2", "Stopwatch", NotificationManager.IMPORTANCE_LOW));
        model = newModel();
    }

    /**
     * Every call reads and writes the same prefs, so a second model sees the stopwatch and laps
     * the first one stored.
     */
    private StopwatchModel newModel() {
        return new StopwatchModel(prefs, Clock.SYSTEM, null, CHANNELS, null, null,
                new StopwatchNotificationBuilder(context, Clock.SYSTEM, CHANNELS), null);
    }

    /**
     * idleFor moves Robolectric's clock by exactly this amount and runs main-looper tasks as they
     * fall due, so elapsed times here come out exact, e.g. 5_000 after advance(5_000).
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Notification stopwatchNotification() {
        // Looked up by the builder's fixed id; null while no stopwatch notification is posted.
        return shadowOf(notificationManager).getNotification(StopwatchNotificationBuilder.NOTIFICATION_ID);
    }

    private static String[] actionTitles(Notification notification) {
        // A notification without actions gives an empty array instead of failing on null.
        String[] titles = new String[notification.actions == null ? 0 : notification.actions.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = notification.actions[i].title.toString();
        }
        return titles;
    }

    /** Presses a notification button: its broadcast goes to the receiver named in it. */
    private void press(Notification notification, String title) {
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(title)) {
                Intent intent = shadowOf(action.actionIntent).getSavedIntent();
                // The button must send a broadcast, not open an activity or start a service.
                assertTrue(shadowOf(action.actionIntent).isBroadcast());
                assertEquals(StopwatchReceiver.class.getName(), intent.getComponent().getClassName());
                StopwatchReceiver receiver = new StopwatchReceiver();
                // The receiver's model comes from the app's component; here, the test's model.
                receiver.stopwatchModel = model;
                // Marked as already injected so onReceive keeps the model set just above.
                receiver.injected = true;
                receiver.onReceive(context, intent);
                return;
            }
        }
        // The failure names the buttons that were there, e.g. [Start, Reset].
        throw new AssertionError("no button " + title + " in " + Arrays.toString(actionTitles(notification)));
    }

    @Test
    public void runsPausesAndResumes() {
        assertTrue(model.getStopwatch().isReset());
        assertEquals(0L, model.getStopwatch().getElapsedTime());

        model.start();
        advance(5_000);
        assertTrue(model.getStopwatch().isRunning());
        assertEquals(5_000L, model.getStopwatch().getElapsedTime());

        model.pause();
        // The 60 s spent paused must not count.
        advance(60_000);
        assertTrue(model.getStopwatch().isPaused());
        assertEquals(5_000L, model.getStopwatch().getElapsedTime());

        model.start();
        advance(2_500);
        // Resumed from 5_000: 5_000 + 2_500 = 7_500.
        assertEquals(7_500L, model.getStopwatch().getElapsedTime());

        // A second start while running changes nothing.
        model.start();
        // Had the second start restarted or doubled the count, this would not read 7_500 + 500 =
        // 8_000.
        advance(500);
        assertEquals(8_000L, model.getStopwatch().getElapsedTime());
    }

    @Test
    public void lapsHaveSplitAndTotalTimesAndAreStored() {
        // Laps are only taken while running.
        assertNull(model.addLap());
        model.start();
        advance(3_000);
        Lap first = model.addLap();
        advance(2_000);
        model.pause();
        assertNull(model.addLap());
        advance(10_000);
        model.start();
        advance(4_000);
        Lap second = model.addLap();

        // Lap arguments are number, split and total, matching how lapTime and accumulatedTime are
        // read in the formatter test.
        assertEquals(new Lap(1, 3_000L, 3_000L), first);
        // Split 2,000 before the pause plus 4,000 after it; the paused 10 s don't count.
        assertEquals(new Lap(2, 6_000L, 9_000L), second);
        // Newest lap first.
        assertEquals(Arrays.asList(second, first), model.getLaps());

        // A new model (as after the process restarts) reads the same stopwatch and laps.
        StopwatchModel reread = newModel();
        // The reread lap list keeps the same newest-first order.
        assertEquals(Arrays.asList(second, first), reread.getLaps());
        assertEquals(StopwatchState.RUNNING, reread.getStopwatch().state);
        // 3_000 + 2_000 + 4_000 = 9_000; the clock has not moved since the second lap.
        assertEquals(9_000L, reread.getStopwatch().getElapsedTime());
    }

    @Test
    public void resetClearsTimeLapsAndStoredState() {
        // One-element arrays let the anonymous listener write values the test reads afterwards.
        int[] refreshes = {0};
        Stopwatch2[] changes = new Stopwatch2[2];
        model.addStopwatchListener(new StopwatchListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onStopwatchChanged(Stopwatch2 before, Stopwatch2 after) {
                changes[0] = before;
                changes[1] = after;
            }
        });
        model.start();
        advance(1_000);
        model.addLap();
        advance(1_000);
        model.reset();

        assertTrue(changes[0].isRunning());
        assertTrue(changes[1].isReset());
        // Counted from the moment the listener was added: the start, the lap and the reset
        // together give exactly two refreshes.
        assertEquals(2, refreshes[0]);
        assertTrue(model.getStopwatch().isReset());
        assertEquals(0L, model.getStopwatch().getElapsedTime());
        assertTrue(model.getLaps().isEmpty());
        // Reset removes the stored keys, so nothing of the old run is left to reread.
        assertFalse(prefs.contains("sw_state"));
        assertFalse(prefs.contains("sw_lap_num"));
        assertFalse(prefs.contains("sw_lap_time_1"));
        assertTrue(newModel().getStopwatch().isReset());
        assertTrue(newModel().getLaps().isEmpty());
    }

    @Test
    public void notificationButtonsRunTheStopwatch() {
        assertNull(stopwatchNotification());
        model.start();
        advance(2_000);
        // Posted by this explicit call before it is read.
        model.updateNotification();

        Notification running = stopwatchNotification();
        assertNotNull(running);
        assertEquals("Stopwatch v2", running.getChannelId());
        assertTrue((running.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification shows a running chronometer whose when is the wall-clock time minus the
        // 2_000 elapsed, checked within 50 ms.
        assertTrue(running.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
        // The chronometer counts from the wall-clock start of the elapsed time.
        assertEquals(System.currentTimeMillis() - 2_000L, running.when, 50L);
        // A running stopwatch offers Pause and Lap, in that order.
        assertEquals(Arrays.asList("Pause", "Lap"), Arrays.asList(actionTitles(running)));

        press(running, "Lap");
        assertEquals(1, model.getLaps().size());
        assertEquals(2_000L, model.getLaps().get(0).accumulatedTime);
        // With lap 1 taken, the text names lap 2, the lap under way.
        assertEquals("Lap 2", stopwatchNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        advance(1_000);
        press(stopwatchNotification(), "Pause");
        assertTrue(model.getStopwatch().isPaused());
        Notification paused = stopwatchNotification();
        assertEquals(Arrays.asList("Start", "Reset"), Arrays.asList(actionTitles(paused)));
        // 2_000 before the lap plus 1_000 after it makes 3 s, shown as minutes and seconds without
        // hundredths.
        assertEquals("00:03", paused.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A paused notification is no longer ongoing.
        assertFalse((paused.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        press(paused, "Start");
        assertTrue(model.getStopwatch().isRunning());

        press(stopwatchNotification(), "Pause");
        // Reset is only offered on the paused notification, so Pause comes first.
        press(stopwatchNotification(), "Reset");
        assertTrue(model.getStopwatch().isReset());
        assertTrue(model.getLaps().isEmpty());
        // Reset removes the notification.
        assertNull(stopwatchNotification());
    }

    @Test
    public void receiverActionsFromTheWidget() {
        List<String> actions = Arrays.asList(StopwatchReceiver.ACTION_TOGGLE_STOPWATCH,
                StopwatchReceiver.ACTION_LAP_STOPWATCH, StopwatchReceiver.ACTION_TOGGLE_STOPWATCH,
                StopwatchReceiver.ACTION_LAP_STOPWATCH, StopwatchReceiver.ACTION_RESET_STOPWATCH);
        // One receiver serves every action; its model is set by hand and marked as injected.
        StopwatchReceiver receiver = new StopwatchReceiver();
        receiver.stopwatchModel = model;
        receiver.injected = true;

        // From reset, the first toggle starts the stopwatch.
        receiver.onReceive(context, StopwatchReceiver.createActionIntent(context, actions.get(0), unnamed.EventOrigin.WIDGET));
        advance(1_000);
        receiver.onReceive(context, StopwatchReceiver.createActionIntent(context, actions.get(1), unnamed.EventOrigin.WIDGET));
        assertEquals(1, model.getLaps().size());
        // The second toggle pauses it.
        receiver.onReceive(context, StopwatchReceiver.createActionIntent(context, actions.get(2), unnamed.EventOrigin.WIDGET));
        assertTrue(model.getStopwatch().isPaused());
        // A paused stopwatch takes no laps.
        receiver.onReceive(context, StopwatchReceiver.createActionIntent(context, actions.get(3), unnamed.EventOrigin.WIDGET));
        // Still one lap: the lap action on a paused stopwatch was ignored.
        assertEquals(1, model.getLaps().size());
        receiver.onReceive(context, StopwatchReceiver.createActionIntent(context, actions.get(4), unnamed.EventOrigin.WIDGET));
        assertTrue(model.getStopwatch().isReset());
        // Unknown actions change nothing.
        receiver.onReceive(context, new Intent("com.android.deskclock.action.SOMETHING_ELSE"));
        // An action the receiver does not handle leaves the reset stopwatch as it was.
        assertTrue(model.getStopwatch().isReset());
    }

    @Test
    public void lapAndTotalTimesShowToTheHundredth() {
        StopwatchTimeFormatter formatter = new StopwatchTimeFormatter(context, new LocalizedDateNameCache(context));
        model.start();
        advance(3_000);
        model.addLap();
        advance(6_789);
        Lap second = model.addLap();
        // 6_789 ms is cut, not rounded, to the hundredth: 00:06.78.
        assertEquals("00:06.78", formatter.formatTotalTime(Duration.ofMillis(second.lapTime)));
        // 3_000 + 6_789 = 9_789 ms gives 00:09.78.
        assertEquals("00:09.78", formatter.formatTotalTime(Duration.ofMillis(second.accumulatedTime)));
        assertEquals("00:00.00", formatter.formatTotalTime(Duration.ZERO));
        assertEquals("01:02.34", formatter.formatTotalTime(Duration.ofMillis(62_345)));
        assertEquals("59:59.99", formatter.formatTotalTime(Duration.ofMillis(3_599_999)));
        // Hours appear only from one hour up: 3_723_450 ms is 1 h 2 min 3.45 s.
        assertEquals("1:02:03.45", formatter.formatTotalTime(Duration.ofMillis(3_723_450)));
        // Hours keep counting past 24 instead of wrapping to a day.
        assertEquals("25:00:00.00", formatter.formatTotalTime(Duration.ofHours(25)));
        // A negative duration shows as zero.
        assertEquals("00:00.00", formatter.formatTotalTime(Duration.ofMillis(-5)));
    }

    @Test
    public void runningStopwatchKeepsItsTimeAcrossARestartOfTheDevice() {
        // Wall-clock and since-boot time, moved by hand: the since-boot time restarts with the device.
        long[] wall = {1_700_000_000_000L};
        // The arrays hold the two clock readings, so the test can move them while the model reads
        // them through clock.
        long[] sinceBoot = {50_000L};
        Clock clock = new Clock() {
            @Override
            public Instant now() {
                return Instant.ofEpochMilli(wall[0]);
            }

            @Override
            public long currentTimeMillis() {
                return wall[0];
            }

            @Override
            public long elapsedRealtime() {
                return sinceBoot[0];
            }
        };
        // The model reads Settings.Global.BOOT_COUNT; a change in it between models marks a device
        // restart.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, 3);
        StopwatchModel before = new StopwatchModel(prefs, clock, null, CHANNELS, null, null,
                new StopwatchNotificationBuilder(context, clock, CHANNELS), null);
        before.start();
        wall[0] += 10_000;
        sinceBoot[0] += 10_000;
        // Both clocks moved by 10_000, so 10_000 has elapsed.
        assertEquals(10_000L, before.getStopwatch().getElapsedTime());

        // The device restarts: 3 s pass on the wall clock, the since-boot time starts again.
        wall[0] += 3_000;
        // Since-boot time starts over at 2_000 and the boot count becomes 4.
        sinceBoot[0] = 2_000L;
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, 4);
        StopwatchModel after = new StopwatchModel(prefs, clock, null, CHANNELS, null, null,
                new StopwatchNotificationBuilder(context, clock, CHANNELS), null);
        assertTrue(after.getStopwatch().isRunning());
        // The stored boot count is updated to the current one.
        assertEquals(4, after.getStopwatch().bootCount);
        // Across the boot change the time comes from the wall clock: 10_000 plus the 3_000 that
        // passed on it.
        assertEquals(13_000L, after.getStopwatch().getElapsedTime());
        sinceBoot[0] += 1_000;
        // After rereading, the model counts on the new since-boot clock: only that clock moved
        // 1_000, and the time reads 14_000.
        assertEquals(14_000L, after.getStopwatch().getElapsedTime());

        // A paused stopwatch keeps its time as it was, whatever the clocks do.
        after.pause();
        // Boot count and since-boot time change again, yet the reread paused stopwatch keeps
        // 14_000.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, 5);
        sinceBoot[0] = 100L;
        StopwatchModel paused = new StopwatchModel(prefs, clock, null, CHANNELS, null, null,
                new StopwatchNotificationBuilder(context, clock, CHANNELS), null);
        assertTrue(paused.getStopwatch().isPaused());
        assertEquals(14_000L, paused.getStopwatch().getElapsedTime());
    }
}
