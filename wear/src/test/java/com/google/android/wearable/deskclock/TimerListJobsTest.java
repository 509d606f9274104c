/*
 * Exercises the launcher's timer entry, the timer list and the SET_TIMER screen against the stored
 * timer and the recent-timer model. Screens are built with Robolectric. Where they wait on work
 * off the main thread, await polls the main looper with short real sleeps until a condition holds.
 * injected() reaches the app's TimerStore and RecentTimers through a bare ShowTimersActivity that
 * only receives member injection. nextStartedActivity drains the shadow's started-activity queue
 * up to the first match, so earlier starts are consumed once it is called, and the tests clear the
 * queue before the starts they check.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.deskclock.R;
import com.google.android.deskclock.TimerGatewayActivity;
import com.google.android.deskclock.recenttimers.RecentTimer;
import com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity;
import com.google.android.wearable.deskclock.timer.SetTimerActivity;
import com.google.android.wearable.deskclock.timer.ShowTimersActivity;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;
import com.google.android.wearable.deskclock.timer.TimerNotificationService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.RecentTimers;
import unnamed.TimerSnapshot;
import unnamed.TimerStore;

/**
 * The timers' entry (the launcher's TimerGatewayActivity), the timer list
 * ShowTimersActivity with the recent timers, and the new-timer screen SetTimerActivity
 * (AlarmClock's SET_TIMER), on the app's timer model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class TimerListJobsTest {

    /**
     * Initialised per test instance, since JUnit creates a new instance for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = Shadows.shadowOf(app);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Runs the main looper until the loaders' and the screens' background work has come back. */
    private static void await(BooleanSupplier done) {
        // At most 500 rounds of an idle plus a 10 ms sleep, about five seconds of real time; the
        // real sleep gives background threads time to post their results to the looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted during the final sleep before the condition is judged,
        // so a late result still passes.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The app's timer store and recent timers, as the screens get them injected. */
    private ShowTimersActivity injected() {
        // The activity is never created or shown; it only serves as a target for injection, so its
        // timerStore and settings fields come from the same injector the real screens use.
        ShowTimersActivity screen = new ShowTimersActivity();
        ((unnamed.HasInjector) app).injector().injectMembers(screen);
        return screen;
    }

    /** Sets a timer of the given seconds through the assistant's SET_TIMER, without its UI. */
    private SetTimerActivity setTimer(int seconds, boolean skipUi) {
        // EXTRA_LENGTH is in seconds, while the store and preferences are read in milliseconds,
        // e.g. 90 becomes 90,000.
        Intent intent = new Intent(AlarmClock.ACTION_SET_TIMER)
                .setClassName(app, SetTimerActivity.class.getName())
                .putExtra(AlarmClock.EXTRA_LENGTH, seconds)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, skipUi);
        SetTimerActivity screen = Robolectric.buildActivity(SetTimerActivity.class, intent).setup().get();
        // Returns only once the screen has finished, whatever it did with the length: started a
        // timer, opened the picker or rejected it.
        await(screen::isFinishing);
        return screen;
    }

    private static List<String> rowTitles(ShowTimersActivity screen) {
        ListView list = screen.findViewById(R.id.timer_list);
        // An exact 227-by-2000 measure lets the ListView lay out every row; only laid-out children
        // are read, so a shorter height could drop rows from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(227, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 227, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.timer_list_title)).getText().toString());
        }
        return titles;
    }

    private Intent nextStartedActivity(String className) {
        Intent intent;
        // Each intent read is removed from the queue, matching or not, so two different activities
        // must be looked up in the order they were started.
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            // Intents without an explicit component are skipped.
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // null when the queue runs out without a match.
        return null;
    }

    @Test
    public void setTimerWithoutUi_startsTheTimerOpensItsCountdownAndRemembersItsLength() {
        SetTimerActivity screen = setTimer(90, true);

        TimerStore store = injected().timerStore;
        TimerSnapshot timer = store.getActiveTimer().get();
        assertEquals(90_000L, timer.lengthMillis);
        assertEquals(TimerSnapshot.STATE_RUNNING, timer.state);
        assertTrue(screen.isFinishing());
        assertNotNull(nextStartedActivity(TimerCountdownActivity.class.getName()));
        // a timer that ran is remembered as recent, in the set the timer tile reads
        assertEquals(Set.of("90000"), prefs.getStringSet(RecentTimers.KEY_RECENT_TIMERS, null));
    }

    @Test
    public void launcherGateway_listsTheRecentTimers_andAPickedOneRunsAndOpensItsCountdown() {
        // Two timers, the 1-minute one five seconds after the 5-minute one, so they get distinct
        // recent timestamps.
        setTimer(300, true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        setTimer(60, true);
        ShowTimersActivity injected = injected();
        // The running timer is deleted and earlier starts cleared, so the gateway sees recent
        // timers but no active timer, and the queue holds only its own start.
        injected.timerStore.delete();
        shadowApp.clearNextStartedActivities();

        // the launcher's timer entry: recent timers are kept, so the timer list opens
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, TimerGatewayActivity.class.getName());
        // The gateway must resolve from the manifest as a launcher entry.
        assertNotNull(app.getPackageManager().resolveActivity(main, 0));
        TimerGatewayActivity gateway = Robolectric.buildActivity(TimerGatewayActivity.class, main).setup().get();
        await(gateway::isFinishing);
        Intent list = nextStartedActivity(ShowTimersActivity.class.getName());
        assertNotNull(list);

        ShowTimersActivity screen = Robolectric.buildActivity(ShowTimersActivity.class, list).setup().get();
        await(() -> rowTitles(screen).size() == 3);
        // New timer comes first, then the recent lengths newest first: the 1-minute timer was
        // started after the 5-minute one.
        assertEquals(List.of("New timer", "1 minute", "5 minutes"), rowTitles(screen));

        // picking "5 minutes" starts a 5-minute timer, opens its countdown and closes the list
        long before = prefs.getLong("recent_timer_timestamp_ms_300000", 0L);
        // The clock moves before the pick so the renewed timestamp is strictly greater than the
        // value read above.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        ListView rows = screen.findViewById(R.id.timer_list);
        // Position 2 is 5 minutes, since 0 is New timer and 1 is 1 minute.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        TimerSnapshot timer = injected.timerStore.getActiveTimer().get();
        assertEquals(300_000L, timer.lengthMillis);
        assertEquals(TimerSnapshot.STATE_RUNNING, timer.state);
        assertNotNull(nextStartedActivity(TimerCountdownActivity.class.getName()));
        assertTrue(screen.isFinishing());
        // and it is the most recent timer now
        assertTrue(prefs.getLong("recent_timer_timestamp_ms_300000", 0L) > before);
    }

    @Test
    public void timerList_showsTheRunningTimerFirst_andFollowsItsChanges() {
        setTimer(120, true);
        shadowApp.clearNextStartedActivities();

        ActivityController<ShowTimersActivity> controller = Robolectric.buildActivity(ShowTimersActivity.class,
                new Intent("android.intent.action.SHOW_TIMERS").setClassName(app, ShowTimersActivity.class.getName()))
                .setup();
        ShowTimersActivity screen = controller.get();
        await(() -> rowTitles(screen).size() == 3);
        List<String> titles = rowTitles(screen);
        // The running row shows the time left, e.g. 02:00 or 01:59 a second later; the pattern
        // accepts 01:00 to 02:59.
        assertTrue(titles.get(0), titles.get(0).matches("0[12]:[0-5][0-9]"));
        assertEquals(List.of("New timer", "2 minutes"), titles.subList(1, 3));

        // the running timer's row opens its countdown
        ListView rows = screen.findViewById(R.id.timer_list);
        // Position 0 is the running timer's row, above New timer.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertNotNull(nextStartedActivity(TimerCountdownActivity.class.getName()));

        // the assistant's pause reaches the timer through the list's intent, and the row says so
        controller.newIntent(new Intent("com.google.android.wearable.deskclock.PAUSE_TIMER"));
        // newIntent only forwards the pause to TimerNotificationService as a started service; that
        // service is not run here, so the test pauses the store itself next.
        Intent pause = shadowApp.getNextStartedService();
        assertEquals(TimerNotificationService.class.getName(), pause.getComponent().getClassName());
        assertEquals("com.google.android.wearable.deskclock.PAUSE_TIMER", pause.getAction());
        injected().timerStore.pause();
        // The row count alone does not change on pause, so the wait also checks that the
        // presenter's first row model is a paused RunningTimer.
        await(() -> rowTitles(screen).size() == 3 && screen.presenter.rows().get(0) instanceof
                com.google.android.deskclock.recenttimers.RunningTimer
                && ((com.google.android.deskclock.recenttimers.RunningTimer) screen.presenter.rows().get(0)).paused);
        assertEquals("Current timer, paused", ((TextView) rows.getChildAt(0).findViewById(R.id.timer_list_detail)).getText().toString());

        // the timer deleted: its row goes
        injected().timerStore.delete();
        // Deleting the timer removes only its row; New timer and the recent 2-minute entry stay.
        await(() -> rowTitles(screen).size() == 2);
        assertEquals(List.of("New timer", "2 minutes"), rowTitles(screen));
    }

    @Test
    public void timerList_keepsAPausedTimerPastTheTimeItWouldHaveEnded() throws InterruptedException {
        // A 1-second timer, paused right after it starts.
        setTimer(1, true);
        injected().timerStore.pause();
        // the wall clock passes the time the timer would have ended at
        Thread.sleep(1_100);

        ShowTimersActivity screen = Robolectric.buildActivity(ShowTimersActivity.class,
                new Intent("android.intent.action.SHOW_TIMERS").setClassName(app, ShowTimersActivity.class.getName()))
                .setup().get();
        await(() -> rowTitles(screen).size() == 3);
        ListView rows = screen.findViewById(R.id.timer_list);
        // The paused timer still has its row and paused detail even though its original end time
        // has passed.
        assertEquals("Current timer, paused", ((TextView) rows.getChildAt(0).findViewById(R.id.timer_list_detail)).getText().toString());
    }

    @Test
    public void gatewayWithoutRecentTimers_opensTheNewTimerScreen_whichOpensTheLengthPicker() {
        // No timer was set in this test, so there are no recent timers and the gateway hands over
        // to SetTimerActivity instead of the list.
        TimerGatewayActivity gateway = Robolectric.buildActivity(TimerGatewayActivity.class).setup().get();
        await(gateway::isFinishing);
        Intent next = nextStartedActivity(SetTimerActivity.class.getName());
        assertNotNull(next);

        // no length asked for: the length picker opens at the last chosen length (none yet), and
        // no timer starts yet
        SetTimerActivity screen = Robolectric.buildActivity(SetTimerActivity.class, next).setup().get();
        await(screen::isFinishing);
        assertFalse(prefs.getBoolean("pref_has_active_timer", false));
        Intent picker = nextStartedActivity(ChooseTimerLengthRoundInputActivity.class.getName());
        assertNotNull(picker);
        // 0 stands for no previously chosen length; -1 as the default tells a missing extra apart
        // from it.
        assertEquals(0L, picker.getLongExtra("timer_length", -1L));
    }

    @Test
    public void setTimer_onlyALengthFromOneSecondToADayStartsATimer() {
        // a day and a second, and 0, are no lengths: nothing starts even without UI
        setTimer(24 * 60 * 60 + 1, true);
        // 86,401 seconds, one more than a day, starts nothing.
        assertFalse(prefs.getBoolean("pref_has_active_timer", false));
        setTimer(0, true);
        assertFalse(prefs.getBoolean("pref_has_active_timer", false));
        // Rejected lengths are not recorded as recent either.
        assertNull(prefs.getStringSet(RecentTimers.KEY_RECENT_TIMERS, null));
        // a day exactly is
        setTimer(24 * 60 * 60, true);
        // Exactly 86,400 seconds is accepted and stored as 86,400,000 ms.
        assertEquals(24 * 60 * 60 * 1000L, prefs.getLong("pref_timer_length_ms", 0L));
        // with the UI, a valid length only opens the picker at it
        injected().timerStore.delete();
        // The day-long timer is deleted and older starts dropped, so the checks below see only the
        // 45-second request.
        shadowApp.clearNextStartedActivities();
        setTimer(45, false);
        assertFalse(prefs.getBoolean("pref_has_active_timer", false));
        Intent picker = nextStartedActivity(ChooseTimerLengthRoundInputActivity.class.getName());
        // With the UI, the picker opens at 45,000 ms and no timer starts.
        assertEquals(45_000L, picker.getLongExtra("timer_length", -1L));
    }

    @Test
    public void recentTimers_keepFiveByLength_renewAStartedLength_andDropTheLeastRecent() {
        RecentTimers settings = injected().settings;
        // Added one second apart, so from oldest to newest the timestamps belong to 10 min, 1 min,
        // 3 min, 30 s and 1 h.
        long[] lengths = {600_000L, 60_000L, 180_000L, 30_000L, 3_600_000L};
        for (long length : lengths) {
            settings.addRecentTimer(length);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        // getRecentTimers is compared in ascending length order, not in the order the lengths were
        // added.
        assertEquals(List.of(30_000L, 60_000L, 180_000L, 600_000L, 3_600_000L), durations(settings.getRecentTimers()));

        // the 10-minute one (the oldest) is started again: renewed, the count stays
        settings.addRecentTimer(600_000L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Re-adding an existing length only renews its timestamp, so the count stays at five.
        assertEquals(5, settings.getRecentTimers().size());

        // a sixth length replaces the least recently started one (now the minute)
        settings.addRecentTimer(90_000L);
        // The oldest is now 1 minute, because 10 min was renewed after 1 h; 60,000 is dropped to
        // make room for 90,000.
        assertEquals(List.of(30_000L, 90_000L, 180_000L, 600_000L, 3_600_000L), durations(settings.getRecentTimers()));
        assertEquals(new HashSet<>(List.of("30000", "90000", "180000", "600000", "3600000")),
                prefs.getStringSet(RecentTimers.KEY_RECENT_TIMERS, null));
        // The dropped length's timestamp key is removed as well, so the read falls back to 0.
        assertEquals(0L, prefs.getLong("recent_timer_timestamp_ms_60000", 0L));
    }

    @Test
    public void timerList_whileATimerFires_bringsTheFiringScreenBackAndCloses() {
        TimerNotificationService service = Robolectric.buildService(TimerNotificationService.class).create().get();
        // The controller fires with the label Tea at the current time, with no stored timer or
        // alarm behind it.
        service.timerController.fire(-1, System.currentTimeMillis(), "Tea");
        shadowApp.clearNextStartedActivities();

        ShowTimersActivity screen = Robolectric.buildActivity(ShowTimersActivity.class,
                new Intent("android.intent.action.SHOW_TIMERS").setClassName(app, ShowTimersActivity.class.getName()))
                .setup().get();
        // While a timer fires, the list finishes during setup and starts the firing screen instead
        // of showing rows.
        assertTrue(screen.isFinishing());
        assertNotNull(nextStartedActivity("com.google.android.wearable.deskclock.firing.FiringTimerActivity"));
    }

    private static List<Long> durations(List<RecentTimer> timers) {
        List<Long> durations = new ArrayList<>();
        // Keeps the list's order, so the comparisons check order as well as contents.
        for (RecentTimer timer : timers) durations.add(timer.duration);
        return durations;
    }
}
