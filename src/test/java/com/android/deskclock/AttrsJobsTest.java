/*
 * Robolectric tests that open the clock's main activity on a tab and check the colours its list
 * rows resolve from the theme. Each test builds the activity and selects a tab through the
 * navigation rail. Before reading views, it drains the main looper and, for the alarm tab, waits
 * for the shared background executor. The helpers await, awaitTasks, findList and row do the
 * polling and the lookup of rows in the tab's RecyclerView. Expected colours come from the row's
 * own theme through themeColor, so no colour value is written into the tests.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmItemViewHolder;
import unnamed.AlarmNotificationViewHolder;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.TabAdapter;
import unnamed.TabFragment;
import unnamed.ThreadUtils;

/**
 * The alarm tab's rows read their colours from theme attributes the code names by number
 * (public_attrs.xml): from the app's start (the manifest Application), an alarm row, the
 * do-not-disturb banner row and the stopwatch's laps bind and show, in the app's theme's colours.
 */
@RunWith(RobolectricTestRunner.class)
public class AttrsJobsTest {
    /**
     * Base of the deep links that HandleUris receives; the first test appends an alarm/create path
     * with its query to it.
     */
    private static final String LINK = "clock-app://com.google.android.deskclock/";

    /**
     * Polls for up to ten seconds of wall-clock time. It idles the main looper before every check
     * so that callbacks posted by background work run. On timeout it returns false instead of
     * throwing, so callers wrap it in assertTrue.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Short sleep so background threads can make progress between checks.
            Thread.sleep(20);
        }
        return false;
    }

    private static void awaitTasks() throws InterruptedException {
        // The cast requires ThreadUtils.executor to be a ThreadPoolExecutor; any other executor
        // type fails with ClassCastException.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtils.executor;
        // Completed count equals submitted count once nothing is queued or running. Both counts
        // are approximate in ThreadPoolExecutor, which is why the check is polled rather than read
        // once. Work submitted after the counts match is not waited for.
        assertTrue(await(() -> pool.getCompletedTaskCount() == pool.getTaskCount()));
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when the
     * subtree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The first bound row of the alarm tab's list that the given holder class shows. */
    private static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, Class<T> type) {
        // Only attached children are scanned, so a row type that is scrolled out of view or not
        // yet laid out gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) {
                return type.cast(holder);
            }
        }
        return null;
    }

    private static int themeColor(View view, int attr) {
        // Resolves the attribute against the view's context theme; MaterialColors.getColor throws
        // if the theme does not define it.
        return MaterialColors.getColor(view, attr);
    }

    /** Opens the main screen on the alarm tab and waits until its list shows a row of the type. */
    private static <T extends RecyclerView.ViewHolder> T openAlarmTab(Class<T> type) throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible.
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        activity.navigationRail.setSelectedItemId(R.id.tab_alarms);
        awaitTasks();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        // Reading the pager's current item relies on the rail selection having moved the pager to
        // the alarm page.
        TabFragment tab = ((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        RecyclerView list = findList(tab.getView());
        assertNotNull(list);
        // Rows bind after the adapter gets data from background work, so the row type is polled
        // for rather than expected at once.
        assertTrue(await(() -> row(list, type) != null));
        return row(list, type);
    }

    @Test
    public void alarmTabShowsAnAlarmRowInTheEnabledAndThenTheDisabledColours() throws InterruptedException {
        // Creates a 6:25 alarm labelled "Run" through the app's own link handler rather than
        // through the data model.
        Robolectric.buildActivity(HandleUris.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(LINK + "alarm/create?hour=6&minute=25&message=Run"))).setup();
        awaitTasks();
        // The query arguments repeat the link's values, and the first match is taken. Its id is
        // read again after the toggle.
        long id = ((Alarm2) DataModel.INSTANCE.queryAlarms(6, 25, AlarmDays.NONE, Alarm2.NO_REPEAT, "Run", true,
                DefaultRingtone.DEFAULT_URI).get(0)).alarmId;

        AlarmItemViewHolder holder = openAlarmTab(AlarmItemViewHolder.class);
        View view = holder.itemView;
        // contains() lets "06:25" and "6:25 AM" both pass, whatever the clock format.
        assertTrue(((TextView) view.findViewById(R.id.digital_clock)).getText().toString().contains("6:25"));
        TextView label = view.findViewById(R.id.item_label);
        assertEquals("Run", label.getText().toString());
        // Enabled: the label in the card's "on" colour, on the card's tint.
        int enabledLabel = label.getCurrentTextColor();
        assertEquals(themeColor(view, com.google.android.material.R.attr.colorOnPrimaryContainer), enabledLabel);
        int enabledCard = view.getBackgroundTintList().getDefaultColor();
        assertEquals(themeColor(view, com.google.android.material.R.attr.colorPrimaryContainer), enabledCard);
        // Guards against both attributes resolving to the same colour, which would let a wrong
        // text colour pass.
        assertNotEquals(enabledCard, enabledLabel);

        // The row's switch turns the alarm off; the row binds again in the disabled colours.
        MaterialSwitch toggle = view.findViewById(R.id.on_off_switch);
        // performClick flips the switch's checked state and fires its listener, which updates the
        // alarm.
        toggle.performClick();
        awaitTasks();
        assertTrue(await(() -> !DataModel.INSTANCE.getAlarmById(id).enabled));
        // The list comes from the old item view. After the change the row may be bound to a new
        // holder, so the rows are searched again.
        RecyclerView list = (RecyclerView) view.getParent();
        // Both the unchecked switch and a changed label colour are awaited, because the stored
        // alarm can change before the row rebinds.
        assertTrue(await(() -> {
            AlarmItemViewHolder again = row(list, AlarmItemViewHolder.class);
            return again != null && !((MaterialSwitch) again.itemView.findViewById(R.id.on_off_switch)).isChecked()
                    && ((TextView) again.itemView.findViewById(R.id.item_label)).getCurrentTextColor() != enabledLabel;
        }));
        AlarmItemViewHolder again = row(list, AlarmItemViewHolder.class);
        assertEquals(themeColor(view, com.google.android.material.R.attr.colorOnSurfaceVariant),
                ((TextView) again.itemView.findViewById(R.id.item_label)).getCurrentTextColor());
    }

    @Test
    public void doNotDisturbInTotalSilenceShowsTheAlarmsBlockedBannerRow() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Policy access is granted first so that setInterruptionFilter is accepted by the
        // notification manager.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // INTERRUPTION_FILTER_NONE is total silence, the mode the banner row reports.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

        AlarmNotificationViewHolder holder = openAlarmTab(AlarmNotificationViewHolder.class);
        View view = holder.itemView;
        TextView message = view.findViewById(R.id.message);
        // The expected text is the app string looked up by its numeric resource id.
        assertEquals(app.getString(2132017845), message.getText().toString());
        // The banner is a highlighted one: inverse surface, its text in the inverse "on" colour.
        assertEquals(themeColor(view, com.google.android.material.R.attr.colorSurfaceInverse),
                view.getBackgroundTintList().getDefaultColor());
        assertEquals(themeColor(view, com.google.android.material.R.attr.colorOnSurfaceInverse),
                message.getCurrentTextColor());
    }

    /**
     * Same path as openAlarmTab, but it only idles the main looper once and does not wait for the
     * executor. requireView throws if the fragment has no view.
     */
    private static View openStopwatchTab() {
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        activity.navigationRail.setSelectedItemId(R.id.tab_stopwatch);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        return ((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem()).requireView();
    }

    @Test
    public void stopwatchLapsShowTheSlowestAndTheFastestLapInTheirOwnColours() {
        View tab = openStopwatchTab();
        // Laps of 2 s, 3.5 s and, under way when paused, 2.5 s.
        for (long lap : new long[] {2_000, 3_500, 2_500}) {
            // Only the first pass presses start; the other two press lap. The fake clock goes 0 →
            // 2000 (lap 1 = 2 s), → 5500 (lap 2 = 3.5 s), → 8000, where the pause at 184 ends the
            // running lap 3 at 2.5 s.
            tab.findViewById(lap == 2_000 ? R.id.stopwatch_start_pause_button : R.id.stopwatch_lap_button).performClick();
            // idleFor advances the looper's fake clock, so lap times are exact and no real time
            // passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lap));
        }
        tab.findViewById(R.id.stopwatch_start_pause_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Opened again, the screen lists the laps in one go.
        tab = openStopwatchTab();
        RecyclerView laps = tab.findViewById(R.id.laps);
        // An explicit measure and layout make the RecyclerView attach its rows, so getChildCount
        // counts them; 400 px of height is room for all three.
        laps.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        laps.layout(0, 0, 2000, 400);
        assertEquals(3, laps.getChildCount());
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            View row = laps.getChildAt(i);
            // Rows are matched by the number in their label, not by position. Non-digits are
            // stripped, so a label such as "# 2" gives 2.
            int lap = Integer.parseInt(((TextView) row.findViewById(R.id.lap_number)).getText().toString().replaceAll("\\D", ""));
            colours[lap - 1] = ((TextView) row.findViewById(R.id.lap_time)).getCurrentTextColor();
        }
        // Lap 1 (2 s) is the fastest, shown in tertiary; lap 2 (3.5 s) is the slowest, shown in
        // the error colour.
        assertEquals(themeColor(laps, com.google.android.material.R.attr.colorTertiary), colours[0]);
        assertEquals(themeColor(laps, com.google.android.material.R.attr.colorError), colours[1]);
        // The lap in between keeps the plain colour of a lap's time.
        assertEquals(themeColor(laps, com.google.android.material.R.attr.colorOnSurface), colours[2]);
        // Resets the stopwatch so the laps recorded here are cleared.
        tab.findViewById(R.id.stopwatch_reset_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
