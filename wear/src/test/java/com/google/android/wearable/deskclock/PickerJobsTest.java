/*
 * Exercises the timer length and alarm time pickers with the input a watch gives: rotary scroll
 * events for the crown and clicks on the picker's toggle button. The main looper is idled after
 * each input so the columns settle. Helpers find a column and read the value on its centre line,
 * and the tests compare those texts and the activities' fields with the expected time. Results are
 * then checked where they land: the TimerStore and its alarm, the started activities and services,
 * the alarm store and the screen's result. Saving an alarm passes through a duplicate check off
 * the main thread, which awaitAlarmServiceIntent polls for.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumn;
import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity;
import com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;
import com.google.android.wearable.deskclock.timer.TimerReceiver;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.AlarmItem;
import unnamed.AlarmUris;
import unnamed.TimerSnapshot;
import unnamed.TimerStore;

/**
 * The Wear Material picker's screens: a timer's length picked with the crown starts the
 * timer, a time picked on the alarm time screen becomes a stored, scheduled alarm, and
 * the time picker's 12-hour columns and wrapping.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class PickerJobsTest {

    /**
     * Half a second of fake time lets scrolls, clicks and posted layout passes finish before the
     * next reading.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The picker's column at a position (the columns are laid out side by side). */
    private static WearPickerColumn column(WearPicker picker, int position) {
        // findViewByPosition returns null for a position the layout manager hasn't laid out, so
        // the assert reports the missing column by its position instead of a NullPointerException
        // later.
        View view = picker.recyclerView.getLayoutManager().findViewByPosition(position);
        assertNotNull("column " + position + " is shown", view);
        return (WearPickerColumn) view;
    }

    /** The value text on a column's centre line. */
    private static String centredValue(WearPickerColumn column) {
        // The column's recyclerView reports which adapter position is centred, and that row's view
        // must be a TextView holding the shown value, or the cast fails.
        View view = column.recyclerView.getLayoutManager().findViewByPosition(column.recyclerView.getCenteredPosition());
        return ((TextView) view).getText().toString();
    }

    /** Turns the watch's crown on a column by the detents (positive: clockwise, to later values). */
    private static void turnCrown(WearPickerColumn column, int detents) {
        // One scroll event is sent per detent, so 5 detents send five events, each carrying one
        // unit of scroll.
        for (int i = 0; i < Math.abs(detents); i++) {
            MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
            properties.id = 0;
            properties.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            // The sign is inverted: a clockwise detent carries AXIS_SCROLL -1, which moves the
            // column to the next later value; an anticlockwise one carries +1.
            coords.setAxisValue(MotionEvent.AXIS_SCROLL, detents > 0 ? -1f : 1f);
            long now = SystemClock.uptimeMillis();
            // The source is the rotary encoder, so the event is handled as crown input; it has one
            // pointer, no meta or button state, and precision 1 on both axes.
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1,
                    new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0);
            // dispatchGenericMotionEvent returns true only if a view consumed the event, so a
            // column that ignores crown input fails here instead of silently keeping its value.
            assertTrue(column.recyclerView.dispatchGenericMotionEvent(event));
            event.recycle();
        }
        // The looper is idled once after all detents, so the scrolling settles before the centred
        // value is read.
        idle();
    }

    /** Taps the picker's next/confirm button. */
    private static void tapButton(WearPicker picker) {
        // In these tests a tap moves the selection to the next column, and on the last column it
        // confirms; the idle lets the picker act on the click.
        picker.findViewById(R.id.wear_picker_toggle).performClick();
        idle();
    }

    @Test
    public void timerLength_pickedWithTheCrown_startsTheTimer() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ChooseTimerLengthRoundInputActivity> controller = Robolectric.buildActivity(
                ChooseTimerLengthRoundInputActivity.class, ChooseTimerLengthRoundInputActivity.createIntent(app)).setup();
        idle();
        ChooseTimerLengthRoundInputActivity screen = controller.get();
        WearPicker picker = screen.findViewById(R.id.timer_length_picker);

        // the picker opens on the minutes, at 0:00:00
        assertEquals(3, picker.getItemCount());
        assertEquals(1, picker.getSelectedIndex());
        assertEquals("00", centredValue(column(picker, 1)));

        // on the seconds at 0:00:00 the button confirms nothing; a tap on the minutes goes back
        tapButton(picker);
        // A tap from the minutes moves the selection to index 2, the seconds; with all three
        // values at zero, the confirm button stays disabled.
        assertEquals(2, picker.getSelectedIndex());
        assertFalse(screen.confirmButton.isEnabled());
        // A second tap on the seconds at 0:00:00 must neither finish the screen nor start a timer.
        tapButton(picker);
        assertFalse(screen.isFinishing());
        assertFalse(new TimerStore(app).getActiveTimer().isPresent());
        // A click on a column selects it directly, which brings the selection back to the minutes.
        column(picker, 1).performClick();
        idle();
        assertEquals(1, picker.getSelectedIndex());

        // 5 minutes, then 30 seconds: the button moves on to the seconds, then confirms
        turnCrown(column(picker, 1), 5);
        // Five clockwise detents from 00 centre 05, padded to two digits.
        assertEquals("05", centredValue(column(picker, 1)));
        tapButton(picker);
        assertEquals(2, picker.getSelectedIndex());
        // 30 detents take the seconds from 00 to 30, which makes the length nonzero and enables
        // confirming.
        turnCrown(column(picker, 2), 30);
        assertTrue(screen.confirmButton.isEnabled());
        assertEquals(0, screen.selectedHours);
        assertEquals(5, screen.selectedMinutes);
        assertEquals(30, screen.selectedSeconds);
        assertFalse(screen.isFinishing());
        tapButton(picker);

        // the timer runs for 5:30, its alarm is set and its countdown opens
        assertTrue(screen.isFinishing());
        TimerSnapshot timer = new TimerStore(app).getActiveTimer().get();
        // 5 min 30 s is 5 × 60 + 30 = 330 s, stored in milliseconds as 330000.
        assertEquals(330_000L, timer.lengthMillis);
        // The timer starts running, not paused, and the next alarm fires at the time TimerStore
        // computes for this snapshot.
        assertFalse(new TimerStore(app).isPaused());
        ShadowAlarmManager.ScheduledAlarm alarm =
                Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(TimerStore.alarmTime(timer), alarm.getTriggerAtMs());
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TimerCountdownActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void runningTimer_swipeOnItsCountdown_opensThePickerAtItsLengthAndSetsANewOne() {
        Application app = RuntimeEnvironment.getApplication();
        TimerStore store = new TimerStore(app);
        store.startTimer(3_725_000L, null); // 1:02:05
        TimerCountdownActivity countdown = Robolectric.buildActivity(TimerCountdownActivity.class,
                new Intent(app, TimerCountdownActivity.class)).setup().get();
        idle();

        // a swipe from right to left on the countdown opens the length picker
        long t = SystemClock.uptimeMillis();
        float[] xs = {200f, 160f, 110f, 60f, 20f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + 10L * i, action, xs[i], 110f, 0);
            // The events go straight to the activity's onTouchEvent rather than through a view.
            countdown.onTouchEvent(event);
            event.recycle();
        }
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the length picker is opened", opened);
        assertEquals(ChooseTimerLengthRoundInputActivity.class.getName(), opened.getComponent().getClassName());

        // it shows the timer's length, split into hours, minutes and seconds
        ChooseTimerLengthRoundInputActivity screen =
                Robolectric.buildActivity(ChooseTimerLengthRoundInputActivity.class, opened).setup().get();
        idle();
        WearPicker picker = screen.findViewById(R.id.timer_length_picker);
        // 3725000 ms is 3725 s = 3600 + 2 × 60 + 5, so the columns show 1, 02 and 05; hours are
        // not padded, while minutes and seconds are.
        assertEquals("1", centredValue(column(picker, 0)));
        assertEquals("02", centredValue(column(picker, 1)));
        assertEquals("05", centredValue(column(picker, 2)));

        // 1:00:05 replaces the running timer
        turnCrown(column(picker, 1), -2);
        // As in the first test, the first tap moves on from the minutes to the seconds and the
        // second tap confirms.
        tapButton(picker);
        tapButton(picker);
        assertTrue(screen.isFinishing());
        // 1:00:05 is 3600 + 5 = 3605 s, and a fresh TimerStore shows that the active timer now has
        // this length.
        assertEquals(3_605_000L, new TimerStore(app).getActiveTimer().get().lengthMillis);
    }

    /** Picks the time on the alarm time screen in 24-hour mode (hours, button, minutes, button). */
    private static void pickTime24(WearPicker picker, int hour, int minute) {
        // The alarm time screen opens with the hours column selected.
        assertEquals(0, picker.getSelectedIndex());
        // The detent count is the difference from the shown value: a shown 14 with a target of 6
        // gives -8, eight anticlockwise detents with no wrapping needed.
        turnCrown(column(picker, 0), hour - Integer.parseInt(centredValue(column(picker, 0))));
        // In 24-hour mode both columns show two digits, so 6 is expected as 06.
        assertEquals(String.format("%02d", hour), centredValue(column(picker, 0)));
        tapButton(picker);
        // The first tap moved the selection to the minutes; the crown is turned there by the same
        // difference rule, and the last tap confirms.
        turnCrown(column(picker, 1), minute - Integer.parseInt(centredValue(column(picker, 1))));
        assertEquals(String.format("%02d", minute), centredValue(column(picker, 1)));
        tapButton(picker);
    }

    /** The duplicate check runs off the main thread, then the alarm goes to the alarm service. */
    private static Intent awaitAlarmServiceIntent(Application app) throws InterruptedException {
        // Polls up to 100 times with a real 20 ms sleep between tries, about 2 s in all. The sleep
        // gives the background check time, and idling the main looper runs whatever it posted back
        // before the started services are read.
        Intent sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(20);
            idle();
            // getNextStartedService takes the intent off the queue, so a later call doesn't return
            // it again.
            sent = Shadows.shadowOf(app).getNextStartedService();
        }
        assertNotNull("the alarm service is started", sent);
        assertEquals(AlarmManagerService.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    @Test
    public void alarmTime_pickedAndConfirmed_storesAndSchedulesTheAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting TIME_12_24 to 24 puts the screen in 24-hour mode, with only hours and minutes
        // columns.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        ActivityController<ChooseAlarmTimeRoundActivity> controller = Robolectric.buildActivity(
                ChooseAlarmTimeRoundActivity.class, ChooseAlarmTimeRoundActivity.createIntent(app)).setup();
        idle();
        ChooseAlarmTimeRoundActivity screen = controller.get();
        WearPicker picker = screen.findViewById(R.id.alarm_time_picker);

        // 24-hour mode: hours and minutes, opened at the time of day
        assertEquals(2, picker.getItemCount());
        Calendar now = Calendar.getInstance();
        int shownHour = Integer.parseInt(centredValue(column(picker, 0)));
        // The shown hour may be the current hour or the one before it, and the modulo covers
        // midnight: a shown 23 with the hour of day at 0 passes, since (23 + 1) % 24 = 0.
        assertTrue(shownHour == now.get(Calendar.HOUR_OF_DAY) || (shownHour + 1) % 24 == now.get(Calendar.HOUR_OF_DAY));

        pickTime24(picker, 6, 45);
        // The service intent is handed to AlarmListTest.handle and the looper is idled, so the
        // screen receives the service's answer before the checks.
        AlarmListTest.handle(awaitAlarmServiceIntent(app));
        idle();

        // stored, scheduled for 6:45, and the screen closed on the service's answer
        AlarmItem item = screen.alarmStore.get(AlarmUris.buildAlarmItemUri(6, 45, 0));
        assertNotNull("the alarm is stored", item);
        assertTrue(item.getBoolean("alarm_enabled"));
        ShadowAlarmManager.ScheduledAlarm next =
                Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull("the alarm is scheduled", next);
        // The trigger time is read back in the default time zone, the one Calendar.getInstance
        // used above, and only hour and minute are compared, so the day may be any.
        Calendar fire = Calendar.getInstance();
        fire.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(6, fire.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, fire.get(Calendar.MINUTE));
        assertTrue(screen.isFinishing());
        // RESULT_OK is read from the screen's shadow, which records the code the activity passed
        // to setResult.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void alarmTime_atTheTimeOfAnAlarm_replacesThatAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // An alarm at 7:10 labelled Run is created first, by handling the service's intent
        // directly.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 7, 10, "Run", 0, false, null, false));
        ChooseAlarmTimeRoundActivity screen = Robolectric.buildActivity(
                ChooseAlarmTimeRoundActivity.class, ChooseAlarmTimeRoundActivity.createIntent(app)).setup().get();
        idle();
        // The existing alarm's id is kept. The -1 default here and the -2 default below differ, so
        // an id missing from either item can't make the later comparison pass.
        long id = screen.alarmStore.get(AlarmUris.buildAlarmItemUri(7, 10, 0)).getLong("alarm_id", -1);

        pickTime24(screen.findViewById(R.id.alarm_time_picker), 7, 10);
        Intent sent = awaitAlarmServiceIntent(app);
        // Picking a time that already has an alarm marks the intent as a duplicate and asks for
        // the existing alarm to be overwritten.
        assertTrue(sent.getBooleanExtra("alarm_is_duplicate", false));
        assertTrue(sent.getBooleanExtra("alarm_overwrite_duplicate", false));
        AlarmListTest.handle(sent);
        idle();

        // one alarm at 7:10, the same one, now with the new alarm's values (on, vibrating, no label)
        AlarmItem item = screen.alarmStore.get(AlarmUris.buildAlarmItemUri(7, 10, 0));
        // The same id and a single alarm in the broadcast manager show that the old alarm was
        // updated in place, not joined by a second one.
        assertEquals(id, item.getLong("alarm_id", -2));
        assertEquals(1, screen.broadcastManager.getAlarms().size());
        assertTrue(item.getBoolean("alarm_enabled"));
        assertTrue(item.getBoolean("alarm_vibrate"));
        // The Run label is replaced by the new alarm's empty label.
        assertEquals("", item.getString("alarm_label", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alarmTime_12HourColumnsWrapAndGiveTheHourOfDay() {
        Application app = RuntimeEnvironment.getApplication();
        // TIME_12_24 set to 12 gives the screen three columns: hours 1 to 12, minutes and AM/PM.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        // editing an alarm at 19:05: the screen hands the picked time back
        Intent edit = ChooseAlarmTimeRoundActivity.createIntent(app).putExtra("alarm_hour", 19).putExtra("alarm_minute", 5);
        ChooseAlarmTimeRoundActivity screen = Robolectric.buildActivity(ChooseAlarmTimeRoundActivity.class, edit).setup().get();
        idle();
        WearPicker picker = screen.findViewById(R.id.alarm_time_picker);

        // hours 1-12, minutes, AM/PM: 19:05 is 7:05 PM
        assertEquals(3, picker.getItemCount());
        // 19:05 in 12-hour form is 19 - 12 = 7, with PM.
        assertEquals("7", centredValue(column(picker, 0)));
        assertEquals("05", centredValue(column(picker, 1)));
        assertEquals("PM", centredValue(column(picker, 2)));

        // the hours wrap past 12 onto 1 and back; the minutes wrap past 00 onto 59
        turnCrown(column(picker, 0), 5);
        assertEquals("12", centredValue(column(picker, 0)));
        turnCrown(column(picker, 0), 1);
        assertEquals("1", centredValue(column(picker, 0)));
        turnCrown(column(picker, 0), -1);
        assertEquals("12", centredValue(column(picker, 0)));
        tapButton(picker);
        // Six anticlockwise detents from 05 pass 00 and wrap: 5 - 6 = -1, shown as 59.
        turnCrown(column(picker, 1), -6);
        assertEquals("59", centredValue(column(picker, 1)));
        tapButton(picker);

        // AM/PM doesn't wrap: past AM it stays AM
        turnCrown(column(picker, 2), -2);
        assertEquals("AM", centredValue(column(picker, 2)));
        tapButton(picker);

        // 12:59 AM is 0:59
        assertTrue(screen.isFinishing());
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        // 12 AM maps to hour 0, so 12:59 AM gives hour 0 and minute 59; the -1 defaults would
        // expose a missing extra.
        assertEquals(0, result.getIntExtra("alarm_hour", -1));
        assertEquals(59, result.getIntExtra("alarm_minute", -1));
        // getAllStartedServices lists every service started so far, so an empty list means the
        // alarm service was never started while editing.
        List<Intent> started = Shadows.shadowOf(app).getAllStartedServices();
        assertTrue("nothing is created while editing", started.isEmpty());
    }
}
