package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.deskclock.stopwatch.StopwatchReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StopwatchFragment;
import unnamed.StopwatchModel;
import unnamed.StopwatchNotificationBuilder;
import unnamed.TabAdapter;
import unnamed.TabType;

/**
 * The stopwatch from the program's start: the manifest's application, DeskClock's stopwatch tab and its own
 * buttons, the lap list, and the notification whose buttons go to the manifest's StopwatchReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class StopwatchJobsTest {

    private DeskClock activity;
    private StopwatchFragment tab;

    @Before
    public void openStopwatchTab() {
        activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        idle();
        activity.navigationRail.setSelectedItemId(TabType.STOPWATCH.viewId);
        idle();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        tab = (StopwatchFragment) ((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        assertTrue(tab.isTabSelected());
        // The screen's silence snackbar shows 1 s after it opens and leaves 2.75 s later. The frames
        // of its animations move the clock ~0.6 s inside whichever idle() first finds it due (a
        // click's, once a wall-clock minute tick has added frames), so the tests start after it.
        advance(5_000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View button(int id) {
        View view = tab.requireView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    private void click(int id) {
        assertTrue(button(id).performClick());
        idle();
    }

    /**
     * "mm:ss.hh" in milliseconds. The screen's frames move Robolectric's clock by a few
     * milliseconds on each click (more while the tab screen's own handler redraws), so times shown
     * are compared within {@link #SLACK}.
     */
    private static long millis(String shown) {
        String[] parts = shown.split("[:.]");
        return (Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 1000 + Long.parseLong(parts[2]) * 10;
    }

    private static final long SLACK = 250;

    private static void assertAbout(long expected, String shown) {
        long actual = millis(shown);
        assertTrue(shown + " is not about " + expected, actual >= expected && actual <= expected + SLACK);
    }

    private String shownTime() {
        return ((TextView) tab.requireView().findViewById(R.id.stopwatch_time_text)).getText().toString();
    }

    private String mainButtonText() {
        return ((TextView) button(R.id.stopwatch_start_pause_button)).getText().toString();
    }

    /** The rows of the lap list as "number|split|total", from the left. */
    private List<String> lapRows() {
        RecyclerView laps = tab.requireView().findViewById(R.id.laps);
        laps.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        laps.layout(0, 0, 2000, 400);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < laps.getChildCount(); i++) {
            View row = laps.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.lap_number)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.lap_time)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.lap_total_time)).getText());
        }
        return rows;
    }

    private Notification notification() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(StopwatchNotificationBuilder.NOTIFICATION_ID);
    }

    /** Presses a notification button: its broadcast is delivered to the receiver it names. */
    private void press(String title) {
        for (Notification.Action action : notification().actions) {
            if (action.title.toString().equals(title)) {
                Intent intent = shadowOf(action.actionIntent).getSavedIntent();
                assertEquals(StopwatchReceiver.class.getName(), intent.getComponent().getClassName());
                new StopwatchReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + title);
    }

    @Test
    public void startPauseResumeAndResetWithTheTabsButtons() {
        assertEquals("00:00.00", shownTime());
        assertEquals("Start", mainButtonText());

        click(R.id.stopwatch_start_pause_button);
        advance(3_000);
        assertTrue(tab.getStopwatch().isRunning());
        assertEquals("Pause", mainButtonText());
        assertAbout(3_000, shownTime());

        click(R.id.stopwatch_start_pause_button);
        String pausedAt = shownTime();
        advance(10_000);
        assertTrue(tab.getStopwatch().isPaused());
        assertEquals(pausedAt, shownTime());
        assertEquals(View.VISIBLE, button(R.id.stopwatch_reset_button).getVisibility());

        click(R.id.stopwatch_start_pause_button);
        advance(1_500);
        assertAbout(millis(pausedAt) + 1_500, shownTime());

        click(R.id.stopwatch_reset_button);
        assertTrue(tab.getStopwatch().isReset());
        assertEquals("00:00.00", shownTime());
        assertEquals("Start", mainButtonText());
        assertEquals(View.INVISIBLE, button(R.id.stopwatch_lap_button).getVisibility());
    }

    @Test
    public void lapsAreListedWithSplitAndTotalTimes() {
        click(R.id.stopwatch_start_pause_button);
        advance(2_000);
        click(R.id.stopwatch_lap_button);
        advance(3_500);
        click(R.id.stopwatch_lap_button);
        advance(1_000);
        click(R.id.stopwatch_start_pause_button);

        // The laps run left to right, oldest first, and end with the lap under way.
        List<String> rows = lapRows();
        assertEquals(3, rows.size());
        String[] first = rows.get(0).split("\\|");
        String[] second = rows.get(1).split("\\|");
        String[] current = rows.get(2).split("\\|");
        assertEquals("Lap 3", current[0]);
        assertEquals("Lap 2", second[0]);
        assertEquals("Lap 1", first[0]);
        assertAbout(2_000, first[1]);
        assertEquals(first[1], first[2]);
        assertAbout(3_500, second[1]);
        // Each total is the previous total plus the lap's split; the lap under way counts from the last.
        // (Each is cut to the hundredth, so a sum may be 10 ms off.)
        assertEquals(millis(first[2]) + millis(second[1]), millis(second[2]), 10);
        assertAbout(1_000, current[1]);
        assertEquals(millis(second[2]) + millis(current[1]), millis(current[2]), 10);
        assertEquals(shownTime(), current[2]);

        click(R.id.stopwatch_reset_button);
        assertTrue(lapRows().isEmpty());
    }

    @Test
    public void notificationWhileRunningAndItsButtons() {
        assertNull(notification());
        click(R.id.stopwatch_start_pause_button);
        advance(2_000);
        Notification running = notification();
        assertNotNull(running);
        assertTrue((running.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        press("Lap");
        StopwatchModel model = tab.getStopwatchModel();
        assertEquals(1, model.getLaps().size());
        assertAbout(2_000L, String.format("00:%02d.%02d", model.getLaps().get(0).accumulatedTime / 1000,
                model.getLaps().get(0).accumulatedTime % 1000 / 10));

        press("Pause");
        assertTrue(model.getStopwatch().isPaused());
        // The tab follows: its button offers to start again.
        assertEquals("Start", mainButtonText());

        press("Start");
        assertTrue(model.getStopwatch().isRunning());
        press("Pause");
        press("Reset");
        assertTrue(model.getStopwatch().isReset());
        assertNull(notification());
        assertEquals("00:00.00", shownTime());
    }
}
