package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmModel;
import unnamed.AlarmState3;
import unnamed.AlarmThread;
import unnamed.DataModel;
import unnamed.RecurringEventBuilder;
import unnamed.StopwatchFragment;
import unnamed.TabAdapter;
import unnamed.TabType;
import unnamed.ThemeUtils;

/**
 * From the program's start (the manifest's Application): the stopwatch's
 * lap list colours an earlier lap again when a new lap makes it the fastest; a sunrise alarm's
 * ringing screen shows the sunrise the older AlarmController moved it to; the first load of the
 * alarms after a start with the bedtime wake-up alarm stored.
 */
@RunWith(RobolectricTestRunner.class)
public class LapsSunriseAndFirstLoadJobsTest {

    /**
     * The app's alarms.db connections live in static fields, which outlive a test (and other test
     * classes may leave them set); each test here is a new start of the app.
     */
    @org.junit.Before
    @After
    public void closeAlarmDatabase() {
        if (unnamed.AlarmDao.databaseHelper != null) {
            unnamed.AlarmDao.databaseHelper.close();
        }
        unnamed.AlarmDao.databaseHelper = null;
        unnamed.AlarmDao.database = null;
        unnamed.AlarmDatabase.helper = null;
        unnamed.AlarmDatabase.database = null;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void stopwatchLaps_aNewLapRecoloursTheEarlierFastestLap() {
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.navigationRail.setSelectedItemId(TabType.STOPWATCH.viewId);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        StopwatchFragment tab = (StopwatchFragment) ((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        View view = tab.requireView();
        RecyclerView laps = view.findViewById(R.id.laps);

        assertTrue(view.findViewById(R.id.stopwatch_start_pause_button).performClick());
        for (long split : new long[] {2_000, 3_500}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(split));
            assertTrue(view.findViewById(R.id.stopwatch_lap_button).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            laps.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            laps.layout(0, 0, 2000, 400);
        }

        TextView first = laps.getChildAt(0).findViewById(R.id.lap_number);
        TextView second = laps.getChildAt(1).findViewById(R.id.lap_number);
        assertEquals("Lap 1", first.getText().toString());
        int fastest = ThemeUtils.F(first.getContext(), 2130968960, -1);
        assertTrue(fastest != ThemeUtils.F(first.getContext(), 2130968911, -1));
        assertEquals(fastest, first.getCurrentTextColor());
        assertEquals(ThemeUtils.F(second.getContext(), 2130968876, -1), second.getCurrentTextColor());
    }

    /**
     * An alarm with sunrise on (the bedtime wake-up alarm with sunrise in its settings) a quarter
     * hour ahead: the instance update moves it to SUNRISE (the older AlarmController) and starts
     * AlarmService with its sunrise notification; the ringing screen that notification opens shows
     * the sunrise, as it reads the instance from the alarm model, which reads the change again.
     */
    @Test
    public void sunriseAlarm_ringingScreenShowsTheSunrise() throws Exception {
        Intent sunrise = startTheWakeupAlarmsSunrise(RuntimeEnvironment.getApplication());
        Notification notification = sunrise.getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
        Intent screen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        org.robolectric.android.controller.ActivityController<com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity> controller =
                Robolectric.buildActivity(com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity.class, screen).setup();
        try {
            com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity activity = controller.get();
            waitFor(() -> activity.viewModel.getState() == unnamed.AlarmUiState.SUNRISING);
            assertNotNull(activity.viewModel.getSunriseBackground());
            assertTrue(activity.alarmImage.getDrawable() == activity.viewModel.getSunriseBackground());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The sunrise of the bedtime wake-up alarm, and the alarm is deleted meanwhile: the ringing
     * screen shows DISMISSED for the instance that was rising (not for none).
     */
    @Test
    public void sunriseAlarm_goneDuringTheSunrise_isShownDismissed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        startTheWakeupAlarmsSunrise(context);
        org.robolectric.android.controller.ActivityController<com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity> controller =
                Robolectric.buildActivity(com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity.class,
                        new Intent(context, com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity.class)).setup();
        try {
            unnamed.AlarmActivityViewModel model = controller.get().viewModel;
            waitFor(() -> model.getState() == unnamed.AlarmUiState.SUNRISING);
            unnamed.AlarmInstance2 rising = model.getInstance();
            AlarmModel alarms = (AlarmModel) DataModel.INSTANCE.component.alarmModel;
            AlarmThread.execute(() -> alarms.deleteAlarm(alarms.getAlarmById(rising.alarmId)));
            waitFor(() -> model.getState() == unnamed.AlarmUiState.DISMISSED);
            assertEquals(rising.instanceId, model.getInstance().instanceId);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Sets the bedtime wake-up alarm, with sunrise, a quarter hour ahead and updates the alarm
     * instances: it moves to SUNRISE and AlarmService is started; returns that service intent.
     */
    private static Intent startTheWakeupAlarmsSunrise(Context context) {
        java.util.Calendar wake = java.util.Calendar.getInstance();
        wake.add(java.util.Calendar.MINUTE, 15);
        unnamed.SleepController sleep = unnamed.ClockFacade.INSTANCE.app.sleepController;
        unnamed.BedtimeBuilder bedtime = sleep.getSettings().toBuilder();
        bedtime.enabled = true;
        bedtime.wakeupHour = wake.get(java.util.Calendar.HOUR_OF_DAY);
        bedtime.wakeupMinute = wake.get(java.util.Calendar.MINUTE);
        bedtime.bedtimeHour = (bedtime.wakeupHour + 16) % 24;
        bedtime.weekdays = unnamed.Weekdays.ALL;
        bedtime.sunrise = true;
        sleep.applySettings(new unnamed.Bedtime(bedtime));
        // The wake-up alarm is stored and armed.
        waitFor(() -> context.getSystemService(AlarmManager.class).getNextAlarmClock() != null);

        context.sendBroadcast(com.android.deskclock.alarms.AlarmReceiver.createUpdateAlarmInstancesIntent(context, null));
        org.robolectric.shadows.ShadowApplication app = shadowOf((android.app.Application) context);
        Intent[] sunrise = new Intent[1];
        waitFor(() -> {
            Intent next = app.getNextStartedService();
            if (next != null && "com.android.deskclock.action.SUNRISE_INSTANCE".equals(next.getAction())) {
                sunrise[0] = next;
            }
            return sunrise[0] != null;
        });
        return sunrise[0];
    }

    /**
     * A new start of the app with the bedtime wake-up alarm stored (the model has not read
     * alarms.db yet): the ringing screen's first load of the alarms finds the wake-up alarm and
     * asks the bedtime model whether bedtime is on, else the left-over wake-up alarm goes; the
     * lazy it asks gave the day and month names instead, and the load threw.
     */
    @Test
    public void firstLoadAfterTheStart_withTheWakeupAlarmStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        unnamed.SleepController sleep = unnamed.ClockFacade.INSTANCE.app.sleepController;
        unnamed.BedtimeBuilder bedtime = sleep.getSettings().toBuilder();
        bedtime.enabled = true;
        bedtime.wakeupHour = 7;
        bedtime.wakeupMinute = 0;
        bedtime.bedtimeHour = 23;
        bedtime.weekdays = unnamed.Weekdays.ALL;
        sleep.applySettings(new unnamed.Bedtime(bedtime));
        waitFor(() -> context.getSystemService(AlarmManager.class).getNextAlarmClock() != null);
        idle(300);
        // As after a restart of the process: the model reads the alarms again on their next use.
        AlarmModel model = (AlarmModel) DataModel.INSTANCE.component.alarmModel;
        CountDownLatch dropped = new CountDownLatch(1);
        AlarmThread.execute(() -> {
            model.applySnapshot(model.getSnapshot(), false);
            dropped.countDown();
        });
        waitFor(() -> dropped.getCount() == 0);

        org.robolectric.android.controller.ActivityController<com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity> controller =
                Robolectric.buildActivity(com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity.class,
                        new Intent(context, com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity.class)).setup();
        try {
            // The bedtime model counts bedtime off until its onboarding is done (not here), so
            // the load's follow-up deletes the left-over wake-up alarm.
            waitFor(() -> model.findWakeupAlarm() == null);
            idle(300);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
