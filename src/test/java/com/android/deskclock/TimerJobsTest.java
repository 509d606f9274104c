/*
 * Drives timers through the real screens: DeskClock's timers tab and its setup sheet, TimerService
 * and GastownExpiredTimersActivity, all sharing the singleton TimerModel.INSTANCE. Because the
 * model outlives each test's application, setUp and tearDown both empty it. tearDown also destroys
 * every activity opened through start, stops any alert and selects the alarms tab again. Expiry is
 * brought about by hand: ShadowSystemClock is moved past the timer's end, the next scheduled
 * AlarmManager PendingIntent is sent, and TimerService is built from the start request the model
 * left, as the system would run it. Cards are read from a RecyclerView laid out at 1080×1920.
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
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.deskclock.timer.TimerService;
import com.android.deskclock.timer.gastown.ui.GastownExpiredTimersActivity;
import com.android.deskclock.timer.gastown.ui.GastownTimerCard;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import unnamed.TabAdapter;
import unnamed.TabType;
import unnamed.Timer2;
import unnamed.TimerListFragment;
import unnamed.TimerSetupFragment;
import unnamed.TimerModel;

/**
 * Timers from the program's start (the manifest's Application): the timers tab of DeskClock
 * (TimerListFragment) sets up, starts, pauses, resumes, resets, labels and deletes a timer and
 * gives it a minute more; its add button and the TIMER_SETUP/TIMER_ID intents; an expired timer
 * fires TimerService, whose notification opens the expired-timers screen, which stops the timer
 * or gives it a minute more. The model's own rules are in TimersTest.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerJobsTest {
    private Application app;
    /**
     * One instance for the whole process, so timers and listeners from a previous test stay unless
     * cleared.
     */
    private final TimerModel model = TimerModel.INSTANCE;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        clearTimers();
        // Gives ShadowMediaPlayer media info, 3_000 ms long, for the default alarm sound the alert
        // plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(3_000, 0));
    }

    @After
    public void tearDown() {
        // The model outlives the test's application: the screens' listeners go with their screens.
        for (ActivityController<?> controller : started) {
            // Each controller goes through pause, stop and destroy, the order the lifecycle
            // requires.
            controller.pause().stop().destroy();
        }
        model.stopAlert();
        clearTimers();
        // ClockRegistry keeps its selected tab across tests, and one test selects TIMERS before
        // starting DeskClock.
        unnamed.ClockRegistry.INSTANCE.selectTab(TabType.ALARMS, unnamed.InteractionType.UNSPECIFIED);
    }

    private final java.util.List<ActivityController<?>> started = new ArrayList<>();

    /**
     * setup takes the activity through create, start and resume; the controller is kept for
     * tearDown.
     */
    private <T extends android.app.Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        idle();
        return controller;
    }

    private void clearTimers() {
        // Iterates over a copy so removing timers cannot disturb the iteration.
        for (Timer2 timer : new ArrayList<>(model.getTimers())) {
            model.removeTimer(timer);
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static TimerListFragment openTimersTab(DeskClock activity) {
        activity.navigationRail.setSelectedItemId(TabType.TIMERS.viewId);
        idle();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        return (TimerListFragment) ((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
    }

    private static GastownTimerCard card(TimerListFragment tab) {
        return card(tab.timerList);
    }

    /**
     * Measured and laid out by hand so the list has child views; the first child is returned, or
     * null if the list is empty.
     */
    private static GastownTimerCard card(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
        return (GastownTimerCard) list.getChildAt(0);
    }

    private Timer2 only() {
        // Fails unless exactly one timer exists.
        assertEquals(1, model.getTimers().size());
        return model.getTimers().get(0);
    }

    /**
     * Depth-first search returning the first EditText under view, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    private void fireExpiryAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Robolectric does not fire alarms as time moves, so the test sends the next scheduled one
        // itself.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("expiry alarm scheduled", alarm);
        try {
            alarm.operation.send();
        } catch (Exception e) {
            // send throws the checked PendingIntent.CanceledException; it is turned into a test
            // failure.
            throw new AssertionError(e);
        }
        idle();
    }

    /** What the system does when the model asks for TimerService: runs it, as its notification shows. */
    private Notification runTimerService() {
        // Robolectric records the model's request to start the service without running it.
        Intent fire = shadowOf(app).getNextStartedService();
        assertNotNull("TimerService started", fire);
        assertEquals(TimerService.class.getName(), fire.getComponent().getClassName());
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, fire).create();
        // A single start with no flags, as a first delivery.
        service.startCommand(0, 1);
        assertTrue(model.isAlertPlaying());
        // The foreground notification is the one carrying the full-screen intent the tests open.
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** Whether that broadcast went to the apps holding RECEIVE_ALERT_BROADCASTS. */
    private boolean alertBroadcast(String action) {
        // Every broadcast the application sent during the test is searched.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void presetTimerExpiresIntoTheExpiredScreenWhichGivesAMinuteAndStopsIt() {
        DeskClock activity = start(DeskClock.class, null).get();
        idle();
        TimerListFragment tab = openTimersTab(activity);
        // The first minutes preset starts a one-minute timer at once.
        tab.setupContainer.findViewById(R.id.minutesPreset1).performClick();
        idle();
        // The first minutes preset made a 60_000 ms timer, and the tab switched to its list.
        assertEquals(60_000L, only().length);
        assertEquals(tab.timerList, tab.activeView);

        // 61 s passes the 60 s length, so the alarm finds the timer expired.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        fireExpiryAlarm();
        assertTrue(only().isExpired());
        assertTrue(alertBroadcast("com.google.android.deskclock.action.TIMER_ALERT"));
        Notification firing = runTimerService();
        // A full-screen intent is present while the alert sounds.
        assertNotNull(firing.fullScreenIntent);

        // The notification's full-screen intent opens the expired screen over the lock screen.
        Intent screen = shadowOf(firing.fullScreenIntent).getSavedIntent();
        assertEquals(GastownExpiredTimersActivity.class.getName(), screen.getComponent().getClassName());
        ActivityController<GastownExpiredTimersActivity> expired =
                start(GastownExpiredTimersActivity.class, screen);
        idle();
        GastownTimerCard card = card(expired.get().timerList);
        assertNotNull("expired card", card);
        // On an expired card the add_minute view carries the stop text, while additional gives the
        // extra minute.
        assertEquals(app.getString(R.string.timer_card_stop),
                ((TextView) card.findViewById(R.id.add_minute)).getText().toString());
        card.findViewById(R.id.additional).performClick();
        idle();
        assertTrue(only().isRunning());
        long again = only().getRemainingTime();
        // A minute again, checked to within 5 s of 60_000.
        assertTrue("again " + again, again <= 60_000L && again > 55_000L);
        assertFalse(model.isAlertPlaying());
        // With no timer expired any more, the screen closes.
        assertTrue(expired.get().isFinishing());

        // Expired again: the card's main button stops (resets) it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        fireExpiryAlarm();
        runTimerService();
        // The same saved intent opens the screen again.
        expired = start(GastownExpiredTimersActivity.class, screen);
        idle();
        card(expired.get().timerList).findViewById(R.id.main_action).performClick();
        idle();
        assertTrue(only().isReset());
        assertFalse(model.isAlertPlaying());
        // Stopping sends TIMER_DONE, where expiry sent TIMER_ALERT.
        assertTrue(alertBroadcast("com.google.android.deskclock.action.TIMER_DONE"));
        // Stopping the last expired timer closes the screen too.
        assertTrue(expired.get().isFinishing());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No posted notification may still carry a full-screen intent once nothing is expired.
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            assertNull("no full-screen notification left", shown.fullScreenIntent);
        }
    }

    @Test
    public void expiredScreenWithNothingExpiredClosesAtOnce() {
        ActivityController<GastownExpiredTimersActivity> expired =
                start(GastownExpiredTimersActivity.class, null);
        // Without expired timers the screen finishes before building its list, so timerList stays
        // null.
        assertTrue(expired.get().isFinishing());
        assertNull(expired.get().timerList);
    }


    @Test
    public void addTimerButtonOpensTheSetupSheetWhosePresetAddsATimer() {
        DeskClock activity = start(DeskClock.class, null).get();
        idle();
        TimerListFragment tab = openTimersTab(activity);
        // A first timer puts the tab on its list before the add button is pressed.
        tab.setupContainer.findViewById(R.id.minutesPreset2).performClick();
        idle();
        assertEquals(tab.timerList, tab.activeView);

        activity.findViewById(R.id.fab).performClick();
        idle();
        // The sheet is a child fragment of the tab, found by its tag.
        TimerSetupFragment sheet = (TimerSetupFragment) tab.getChildFragmentManager().findFragmentByTag("CREATE");
        assertNotNull("setup sheet", sheet);
        sheet.getDialog().findViewById(R.id.minutesPreset4).performClick();
        idle();
        // The sheet's preset adds a second timer beside the first.
        assertEquals(2, model.getTimers().size());
        // Among several timers the cards are lower; their button row stays inside.
        GastownTimerCard card = card(tab);
        // With two timers, the delete button's bottom edge must lie within the card.
        assertTrue(card.findViewById(R.id.delete).getBottom() <= card.getHeight());
        // Choosing a preset closes the sheet.
        assertFalse(sheet.isAdded());
        assertEquals(tab.timerList, tab.activeView);
    }

    @Test
    public void setupAndTimerIntentsHandedToTheTabOpenSetupWithTheMessageOrTheList() {
        // A running 300_000 ms timer made directly on the model, for the TIMER_ID intents.
        Timer2 timer = model.createTimer(null, unnamed.TimerState.RUNNING, 300_000L, "", false);
        // TIMER_SETUP as TimerActionHandler sends it (the timers tab selected first) opens setup,
        // titled with the message, at start and later.
        unnamed.ClockRegistry.INSTANCE.selectTab(TabType.TIMERS, unnamed.InteractionType.INTENT);
        ActivityController<DeskClock> controller = start(DeskClock.class, new Intent(app, DeskClock.class)
                .putExtra("com.android.deskclock.action.TIMER_SETUP", true)
                .putExtra("android.intent.extra.alarm.MESSAGE", "Soup"));
        TimerListFragment tab = openTimersTab(controller.get());
        // The TIMER_SETUP extra put the tab on setup, titled with the message extra.
        assertEquals(tab.setupContainer, tab.activeView);
        TextView title = tab.setupContainer.findViewById(R.id.timer_label);
        assertEquals("Soup", title.getText().toString());
        assertNull("intent consumed", controller.get().getIntent());
        // Back to the list, so the next TIMER_SETUP must switch views again.
        tab.showTimerListView(9, false);

        // newIntent delivers a second TIMER_SETUP to the running activity.
        controller.newIntent(new Intent(app, DeskClock.class)
                .putExtra("com.android.deskclock.action.TIMER_SETUP", true)
                .putExtra("android.intent.extra.alarm.MESSAGE", "Pizza"));
        idle();
        assertEquals(tab.setupContainer, tab.activeView);
        assertEquals("Pizza", title.getText().toString());
        assertNull("intent consumed", controller.get().getIntent());

        // Back leaves setup for the list while there are timers.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idle();
        // With a timer present, back returns to the list rather than leaving.
        assertEquals(tab.timerList, tab.activeView);

        // TIMER_ID of an existing timer shows the list; an unknown id is consumed and changes nothing.
        tab.showSetupView(9);
        // A known timer id switches from setup to the list.
        controller.newIntent(new Intent(app, DeskClock.class).putExtra("com.android.deskclock.extra.TIMER_ID", timer.id));
        idle();
        assertEquals(tab.timerList, tab.activeView);
        tab.showSetupView(9);
        controller.newIntent(new Intent(app, DeskClock.class).putExtra("com.android.deskclock.extra.TIMER_ID", timer.id + 100));
        idle();
        // An unknown id (timer.id + 100) leaves the setup view in place, yet the intent is still
        // consumed.
        assertEquals(tab.setupContainer, tab.activeView);
        assertNull(controller.get().getIntent());
    }


    @Test
    public void setupStartsOnlyAPositiveDurationOfAtMost99PerFieldAndBackWithoutTimersLeavesTheApp() {
        DeskClock activity = start(DeskClock.class, null).get();
        TimerListFragment tab = openTimersTab(activity);
        View setup = tab.setupContainer;
        View go = setup.findViewById(R.id.timerSetupContinue);
        assertFalse(go.isEnabled());
        EditText minutes = setup.findViewById(R.id.minute_field);
        // 150 exceeds the per-field maximum of 99, so the field is left empty.
        minutes.setText("150");
        assertEquals("", minutes.getText().toString());
        assertFalse(go.isEnabled());
        EditText seconds = setup.findViewById(R.id.second_field);
        // 0 minutes 45 seconds is positive, which enables the continue button.
        seconds.setText("45");
        assertTrue(go.isEnabled());
        // An empty field brings the duration back to zero, which disables it again.
        seconds.setText("");
        assertFalse(go.isEnabled());

        // With no timer to go back to, the tab leaves back to the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(tab.setupContainer, tab.activeView);
        // Back in setup with no timers finishes the activity; the view stays on setup.
        assertTrue(activity.isFinishing());
        assertTrue(model.getTimers().isEmpty());
    }

    @Test
    public void volumeKeyOnTheExpiredScreenStopsEveryExpiredTimerOtherKeysDoNot() {
        // Timers of 1 s and 2 s both end within the 3 s the clock moves.
        model.createTimer(null, unnamed.TimerState.RUNNING, 1_000L, "", false);
        model.createTimer(null, unnamed.TimerState.RUNNING, 2_000L, "", false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        fireExpiryAlarm();
        runTimerService();
        GastownExpiredTimersActivity screen = start(GastownExpiredTimersActivity.class, null).get();
        // One alarm delivery left both timers on the expired screen.
        assertEquals(2, screen.timerList.getAdapter().getItemCount());

        // Keys other than volume are not consumed and stop nothing.
        assertFalse(screen.onKeyDown(android.view.KeyEvent.KEYCODE_A,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_A)));
        assertEquals(2, model.getExpiredTimers().size());

        assertTrue(screen.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN)));
        idle();
        assertTrue(model.getExpiredTimers().isEmpty());
        // Volume down is consumed; the timers are stopped, not removed, so two remain and none is
        // expired.
        assertEquals(2, model.getTimers().size());
        assertFalse(model.isAlertPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timerSetUpOnTheTabIsStartedPausedResumedResetLabelledGivenAMinuteAndDeleted() {
        DeskClock activity = start(DeskClock.class, null).get();
        idle();
        TimerListFragment tab = openTimersTab(activity);
        // Without timers the tab shows the setup: type 2 minutes and a label, then start.
        assertEquals(tab.setupContainer, tab.activeView);
        // Two in the minute field makes 120_000 ms.
        View setup = tab.setupContainer;
        ((EditText) setup.findViewById(R.id.minute_field)).setText("2");
        // labelButton shows the label editor, which then takes the text Tea.
        setup.findViewById(R.id.labelButton).performClick();
        ((EditText) setup.findViewById(R.id.timer_label_edit)).setText("Tea");
        idle();
        // Continue starts the timer and swaps the setup for the list.
        setup.findViewById(R.id.timerSetupContinue).performClick();
        idle();
        Timer2 timer = only();
        assertTrue(timer.isRunning());
        assertEquals(120_000L, timer.length);
        assertEquals("Tea", timer.label);
        assertEquals(tab.timerList, tab.activeView);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        GastownTimerCard card = card(tab);
        // After 30 s the main action pauses the running timer.
        card.findViewById(R.id.main_action).performClick();
        idle();
        assertTrue(only().isPaused());
        long left = only().getRemainingTime();
        // 120_000 − 30_000 = 90_000 left, checked within 5 s.
        assertTrue("left " + left, left <= 90_000L && left > 85_000L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // A paused timer's remaining time does not move with the clock.
        assertEquals(left, only().getRemainingTime());

        // The main action again resumes it.
        card.findViewById(R.id.main_action).performClick();
        idle();
        assertTrue(only().isRunning());
        // +1 minute.
        card.findViewById(R.id.additional).performClick();
        idle();
        long more = only().getRemainingTime();
        // The extra minute adds 60_000 to what was left, checked within 5 s.
        assertTrue("more " + more, more <= left + 60_000L && more > left + 55_000L);

        // Reset gives back the set-up length.
        card.findViewById(R.id.add_minute).performClick();
        idle();
        // The add_minute view clicked above is what resets a running card's timer; its length,
        // 120_000, comes back.
        assertTrue(only().isReset());
        assertEquals(120_000L, only().getRemainingTime());

        // A tap on the card's time opens the label dialog; OK stores the new label.
        card.timeView.performClick();
        idle();
        // The label dialog is found among the parent fragment manager's fragments as the first
        // DialogFragment.
        DialogFragment dialog = (DialogFragment) tab.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().orElse(null);
        assertNotNull("label dialog", dialog);
        androidx.appcompat.app.AlertDialog shown = (androidx.appcompat.app.AlertDialog) dialog.getDialog();
        // The dialog's text field is found by searching its window's views.
        EditText labelEdit = findEditText(shown.getWindow().getDecorView());
        labelEdit.setText("Green tea");
        shown.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Green tea", only().label);

        // The card is read again from the list before its delete button is clicked.
        card = card(tab);
        card.findViewById(R.id.delete).performClick();
        idle();
        // Delete removes the timer from the model.
        assertTrue(model.getTimers().isEmpty());
    }

    @Test
    public void theSetupLabelEditorComesBackAfterTheScreenIsRecreated() {
        ActivityController<DeskClock> controller = start(DeskClock.class, null);
        TimerListFragment tab = openTimersTab(controller.get());
        tab.setupContainer.findViewById(R.id.labelButton).performClick();
        idle();
        // recreate rebuilds the activity and its fragments from saved state.
        controller.recreate();
        idle();
        View setup = openTimersTab(controller.get()).setupContainer;
        // The label editor, opened before recreation, is shown again and the plain label is
        // hidden.
        assertEquals(View.VISIBLE, setup.findViewById(R.id.timer_label_edit).getVisibility());
        assertEquals(View.GONE, setup.findViewById(R.id.timer_label).getVisibility());
    }
}
