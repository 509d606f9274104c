/*
 * The test plays the complication host. request builds a provider service and calls
 * onComplicationUpdate with a fixed complication ID and a ComplicationManager whose callback
 * records the data sent. text renders a ComplicationText at a chosen instant, so time-dependent
 * text such as a running stopwatch can be checked at several instants. Changes made elsewhere are
 * confirmed through lastUpdateRequest, which reads the most recent update-request broadcast.
 * runUpdateJob runs a pending UpdateRequesterJobService job with hand-built JobParameters. The
 * hand-wash provider is driven through ComplicationRequest and a consumer instead.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.wearable.complications.ComplicationManager;
import android.support.wearable.complications.ComplicationProviderService;
import android.support.wearable.view.WearableListView;
import android.text.format.DateFormat;
import android.widget.TextView;
import com.google.android.deskclock.R;
import com.google.android.deskclock.complications.DateCountdownConfigActivity;
import com.google.android.deskclock.complications.DateCountdownProviderService;
import com.google.android.deskclock.complications.MoonPhaseProviderService;
import com.google.android.deskclock.complications.NextAlarmProviderService;
import com.google.android.deskclock.complications.StopwatchProviderService;
import com.google.android.deskclock.complications.TimerProviderService;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;
import com.google.android.wearable.deskclock.complications.UpdateRequesterJobService;
import com.google.android.wearable.deskclock.handwash.HandWashComplicationProviderService;
import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import com.google.android.wearable.deskclock.stopwatch.StopwatchService;
import com.google.android.wearable.deskclock.timer.ShowRunningTimerGatewayActivity;
import com.google.android.wearable.deskclock.timer.TimerContinuityService;
import com.google.android.wearable.libraries.datetimepicker.DatePicker;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ComplicationData;
import unnamed.ComplicationRequest;
import unnamed.DateCountdownProviderBase;
import unnamed.MoonPhaseProviderBase;
import unnamed.NoDataComplicationData;
import unnamed.ShortTextComplicationData;
import unnamed.TimerStore;

/**
 * Complications: the test plays the complication host, asking each provider for a
 * complication's data and reading what it sends; the update job asks the host to update again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class ComplicationJobsTest {
    /**
     * Every request uses this complication ID, and the manager callback fails if data comes back
     * for any other ID.
     */
    private static final int ID = 7;

    private static android.support.wearable.complications.ComplicationData request(
            Class<? extends ComplicationProviderService> provider, int type) {
        // A one-element array lets the callback record the data. The null check fails if the
        // provider did not send data before onComplicationUpdate returned.
        android.support.wearable.complications.ComplicationData[] sent = new android.support.wearable.complications.ComplicationData[1];
        Robolectric.buildService(provider).create().get().onComplicationUpdate(ID, type,
                new ComplicationManager((id, data) -> {
                    assertEquals(ID, id);
                    sent[0] = data;
                }));
        assertNotNull("the provider sent data", sent[0]);
        return sent[0];
    }

    private static String text(android.support.wearable.complications.ComplicationText text, long atMillis) {
        // Rendering at a given instant matters because running timer and stopwatch text is
        // computed from the time it is drawn.
        return text.getText(RuntimeEnvironment.getApplication(), atMillis).toString();
    }

    private static Intent tapIntent(PendingIntent tap) {
        // The shadow returns the intent the PendingIntent was built with, so tests can check its
        // component and extras.
        return Shadows.shadowOf(tap).getSavedIntent();
    }

    /** The last request to the host to update a provider's complications, and that provider. */
    private static String lastUpdateRequest(Application app) {
        // Scans broadcasts from newest to oldest so the latest update request wins, and returns
        // null when there is none.
        List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
        for (int i = broadcasts.size() - 1; i >= 0; i--) {
            Intent intent = broadcasts.get(i);
            if ("android.support.wearable.complications.ACTION_REQUEST_UPDATE".equals(intent.getAction())) {
                ComponentName provider = intent.getParcelableExtra("android.support.wearable.complications.EXTRA_PROVIDER_COMPONENT");
                return provider.getClassName();
            }
        }
        return null;
    }

    /** The user's scroll of the picker's column settled on the position. */
    private static void turn(DatePicker picker, int column, int position) {
        // Indices 0, 1 and 2 map to the three list views in layout order. Callers pass the
        // picker's own year, month or day column index, so no order of fields is assumed here.
        int[] columns = {R.id.first_item, R.id.second_item, R.id.third_item};
        ((WearableListView) picker.findViewById(columns[column])).aa.onCentralPositionChanged(position);
    }

    /** Runs the pending update job as the job scheduler would. */
    private static void runUpdateJob(Application app, int jobId) {
        // The job must be pending. JobParameters is built through a constructor found by its exact
        // parameter types, filled with the job's ID and extras and empty values elsewhere.
        // Reflection fails if the runtime's constructor does not take this list.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(jobId);
        assertNotNull(job);
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, null),
                ReflectionHelpers.ClassParameter.from(String.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, job.getId()),
                ReflectionHelpers.ClassParameter.from(android.os.PersistableBundle.class, job.getExtras()),
                ReflectionHelpers.ClassParameter.from(android.os.Bundle.class, null),
                ReflectionHelpers.ClassParameter.from(android.content.ClipData.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(android.net.Uri[].class, null),
                ReflectionHelpers.ClassParameter.from(String[].class, null),
                ReflectionHelpers.ClassParameter.from(android.net.Network.class, null));
        // The job is started directly on a newly created service, as the scheduler would start it.
        Robolectric.buildService(UpdateRequesterJobService.class).create().get().onStartJob(params);
    }

    @Test
    public void nextAlarm_noneThenTheAlarmMadeAndAnUpdateOnceItPassed() {
        Application app = RuntimeEnvironment.getApplication();
        // With no alarm, the short text is "None" and a tap opens the alarm list.
        android.support.wearable.complications.ComplicationData none = request(NextAlarmProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        assertEquals("None", text(none.getShortText(), System.currentTimeMillis()));
        assertEquals(ShowAlarmsActivity.class.getName(), tapIntent(none.getTapAction()).getComponent().getClassName());

        // an alarm made through the alarm service: the complication is asked to update, and shows it
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 6, 45, "Run", 0, true, null, true));
        // Running the alarm job after the alarm is created makes it broadcast an update request
        // naming the next-alarm provider.
        runUpdateJob(app, UpdateRequesterJobService.ALARM_JOB_ID);
        assertEquals(NextAlarmProviderService.class.getName(), lastUpdateRequest(app));
        android.support.wearable.complications.ComplicationData next = request(NextAlarmProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        long now = System.currentTimeMillis();
        assertTrue(text(next.getShortText(), now), text(next.getShortText(), now).contains("6:45"));
        // The expected short title is the weekday abbreviation ("EEE") of the system's next alarm
        // clock trigger.
        long fire = app.getSystemService(android.app.AlarmManager.class).getNextAlarmClock().getTriggerTime();
        String day = DateFormat.format("EEE", fire).toString();
        assertEquals(day, text(next.getShortTitle(), now));
        // before and now bracket the long-text request so the job delay can be bounded below.
        long before = System.currentTimeMillis();
        android.support.wearable.complications.ComplicationData longText = request(NextAlarmProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_LONG_TEXT);
        now = System.currentTimeMillis();
        assertTrue(text(longText.getLongText(), now), text(longText.getLongText(), now).startsWith("Next alarm " + day));

        // the update job waits for the alarm's time
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(UpdateRequesterJobService.ALARM_JOB_ID);
        // The delay must lie between fire − now and fire − before. For example, with fire
        // 3,600,000 ms after before and 10 ms passing, the delay must be within 3,599,990 to
        // 3,600,000 ms. That holds only if it was computed from a clock reading taken inside that
        // window.
        assertTrue(job.getMinLatencyMillis() >= fire - now && job.getMinLatencyMillis() <= fire - before);
    }

    @Test
    public void stopwatch_runningCountsUpStoppedShowsItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        // The start intent is handled directly on a created service, and the update request for
        // the stopwatch provider follows from it.
        Intent start = new Intent("com.google.android.deskclock.ACTION_START_STOPWATCH", null, app, StopwatchService.class);
        Robolectric.buildService(StopwatchService.class, start).create().get().onHandleIntent(start);
        assertEquals(StopwatchProviderService.class.getName(), lastUpdateRequest(app));

        android.support.wearable.complications.ComplicationData running = request(StopwatchProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        long now = System.currentTimeMillis();
        // Rendered 65 s later the same data shows 1 min 5 s, "01:05", so the text counts up from
        // the start instant rather than being fixed.
        assertEquals("00:00", text(running.getShortText(), now));
        assertEquals("01:05", text(running.getShortText(), now + 65_000));
        assertEquals("com.google.android.deskclock.StopwatchActivity",
                tapIntent(running.getTapAction()).getComponent().getClassName());

        // idleFor advances the clock 65 s, so the stopwatch has run 01:05 when it is stopped.
        // Rendered ten minutes later, that time does not move.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        Intent stop = new Intent("com.google.android.deskclock.ACTION_STOP_STOPWATCH", null, app, StopwatchService.class);
        Robolectric.buildService(StopwatchService.class, stop).create().get().onHandleIntent(stop);
        android.support.wearable.complications.ComplicationData stopped = request(StopwatchProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        // the time it ran, whenever the host draws it
        assertEquals("01:05", text(stopped.getShortText(), System.currentTimeMillis() + 600_000));
    }

    @Test
    public void timer_runningCountsDownPausedShowsTimeLeftNoneHasNoData() {
        Application app = RuntimeEnvironment.getApplication();
        // With no timer, the provider sends a no-data complication.
        assertEquals(android.support.wearable.complications.ComplicationData.TYPE_NO_DATA,
                request(TimerProviderService.class, android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT).getType());

        // The store is taken from a created continuity service. 5 × 60,000 = 300,000 ms is five
        // minutes.
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        store.startTimer(5 * 60_000L, "Eggs");
        assertEquals(TimerProviderService.class.getName(), lastUpdateRequest(app));
        android.support.wearable.complications.ComplicationData running = request(TimerProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        long now = System.currentTimeMillis();
        assertEquals("05:00", text(running.getShortText(), now));
        // 90 s after start, 300 − 90 = 210 s remain, shown as "03:30".
        assertEquals("03:30", text(running.getShortText(), now + 90_000));
        assertEquals("Eggs", text(running.getShortTitle(), now));
        assertEquals(ShowRunningTimerGatewayActivity.class.getName(),
                tapIntent(running.getTapAction()).getComponent().getClassName());

        // After 60 s of the clock advancing, pausing leaves 240 s, "04:00", whatever time the host
        // draws it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        store.pause();
        android.support.wearable.complications.ComplicationData paused = request(TimerProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        assertEquals("04:00", text(paused.getShortText(), System.currentTimeMillis() + 600_000));
    }

    @Test
    public void moonPhase_todaysPhaseIconAndLitPart() {
        // Phase and percentage can change between two clock readings, so values computed at either
        // end of the window are accepted.
        long before = System.currentTimeMillis();
        android.support.wearable.complications.ComplicationData name = request(MoonPhaseProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_LONG_TEXT);
        android.support.wearable.complications.ComplicationData lit = request(MoonPhaseProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        long after = System.currentTimeMillis();
        // The shown name is the phase index looked up in the moon_phase_names array.
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.moon_phase_names);
        String shown = text(name.getLongText(), after);
        assertTrue(shown, shown.equals(names[MoonPhaseProviderBase.phase(before)]) || shown.equals(names[MoonPhaseProviderBase.phase(after)]));
        assertNotNull(name.getIcon());
        String percent = text(lit.getShortText(), after);
        assertTrue(percent, percent.equals(MoonPhaseProviderBase.illumination(before) + "%")
                || percent.equals(MoonPhaseProviderBase.illumination(after) + "%"));
        // a type it doesn't offer
        assertEquals(android.support.wearable.complications.ComplicationData.TYPE_NO_DATA,
                request(MoonPhaseProviderService.class, android.support.wearable.complications.ComplicationData.TYPE_EMPTY).getType());
    }

    /** The phase rule at fixed dates (the published times of those phases), before the reference new moon too. */
    @Test
    public void moonPhase_ofFixedDates() {
        // phase returns an index and illumination a percentage: the full moon gives 4 and 100, the
        // new moon 0 and 0, and the last quarter 6. The indices rise by two per quarter of the
        // cycle.
        long full = Instant.parse("2024-01-25T17:54:00Z").toEpochMilli();
        assertEquals(4, MoonPhaseProviderBase.phase(full));
        assertEquals(100, MoonPhaseProviderBase.illumination(full));
        long newMoon = Instant.parse("2024-01-11T11:57:00Z").toEpochMilli();
        assertEquals(0, MoonPhaseProviderBase.phase(newMoon));
        assertEquals(0, MoonPhaseProviderBase.illumination(newMoon));
        long lastQuarter = Instant.parse("2024-02-02T23:18:00Z").toEpochMilli();
        assertEquals(6, MoonPhaseProviderBase.phase(lastQuarter));
        // The last quarter's lit share is allowed to be anywhere within 7 points of 50.
        assertEquals(50, MoonPhaseProviderBase.illumination(lastQuarter), 7);
        assertEquals(2, MoonPhaseProviderBase.phase(Instant.parse("2024-01-18T03:52:00Z").toEpochMilli()));
        // 1999-12-22: full moon, before the reference
        assertEquals(4, MoonPhaseProviderBase.phase(Instant.parse("1999-12-22T17:31:00Z").toEpochMilli()));
    }

    @Test
    public void dateCountdown_daysToTheDateChosenOnItsConfigScreenAndAnUpdateAtMidnight() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any date is chosen, the countdown has no data.
        assertEquals(android.support.wearable.complications.ComplicationData.TYPE_NO_DATA,
                request(DateCountdownProviderService.class, android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT).getType());

        // the host starts the config screen; the user turns the columns to a date ten days on, and done
        ActivityController<DateCountdownConfigActivity> config = Robolectric.buildActivity(DateCountdownConfigActivity.class,
                new Intent("com.google.android.deskclock.complications.CONFIG_DATE_COUNTDOWN")
                        .setClass(app, DateCountdownConfigActivity.class)
                        .putExtra(ComplicationProviderService.EXTRA_CONFIG_COMPLICATION_ID, ID)).setup();
        // The target is ten days from today. Month positions are zero-based, so getMonthValue() −
        // 1 is passed: March, with value 3, is position 2.
        DatePicker picker = config.get().picker;
        LocalDate target = LocalDate.now().plusDays(10);
        turn(picker, picker.yearColumnIndex, picker.yearAdapter.getPosition(target.getYear()));
        turn(picker, picker.monthColumnIndex, picker.monthAdapter.getPosition(target.getMonthValue() - 1));
        turn(picker, picker.dayColumnIndex, picker.dayAdapter.getPosition(target.getDayOfMonth()));
        // The day column was turned last, so focus is expected on it.
        assertEquals(picker.dayColumnIndex, picker.getFocusedColumn());
        // Done finishes with RESULT_OK, requests an update for the countdown provider, and stores
        // the date for this complication ID.
        picker.findViewById(R.id.done_button).performClick();
        assertTrue(config.get().isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(config.get()).getResultCode());
        assertEquals(DateCountdownProviderService.class.getName(), lastUpdateRequest(app));
        assertEquals(target, DateCountdownProviderBase.getDate(app, ID));

        long before = System.currentTimeMillis();
        android.support.wearable.complications.ComplicationData data = request(DateCountdownProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT);
        long now = System.currentTimeMillis();
        // Ten days away reads "10" with the plural title "days".
        assertEquals("10", text(data.getShortText(), now));
        assertEquals("days", text(data.getShortTitle(), now));
        // The tap intent carries the complication ID under the config extra.
        assertEquals(ID, tapIntent(data.getTapAction()).getIntExtra(
                ComplicationProviderService.EXTRA_CONFIG_COMPLICATION_ID, -1));

        // at midnight the update job asks the host to update it
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(UpdateRequesterJobService.COUNTDOWN_JOB_ID);
        // Next local midnight is the start of tomorrow in the system zone. The delay is bounded
        // the same way as the alarm job's delay.
        long midnight = LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(job.getMinLatencyMillis() >= midnight - now && job.getMinLatencyMillis() <= midnight - before);
        // Running the countdown job produces a new update request for the countdown provider.
        runUpdateJob(app, UpdateRequesterJobService.COUNTDOWN_JOB_ID);
        assertEquals(DateCountdownProviderService.class.getName(), lastUpdateRequest(app));

        // one day left, and a date passed counts as none left
        DateCountdownProviderBase.setDate(app, ID, LocalDate.now().plusDays(1));
        // One day away uses the singular title "day".
        assertEquals("day", text(request(DateCountdownProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT).getShortTitle(), now));
        DateCountdownProviderBase.setDate(app, ID, LocalDate.now().minusDays(3));
        // A date three days in the past reads as 0 days rather than a negative count.
        assertTrue(text(request(DateCountdownProviderService.class,
                android.support.wearable.complications.ComplicationData.TYPE_LONG_TEXT).getLongText(), now).startsWith("0 days until "));
    }

    @Test
    public void handWash_tapStartsTheHandWashFromTheComplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The requested type follows the manifest. The SUPPORTED_TYPES meta-data value is turned
        // into a field name "TYPE_" + value and read from ComplicationRequest by reflection.
        HandWashComplicationProviderService service = Robolectric.buildService(HandWashComplicationProviderService.class).create().get();
        // a watch face asks for the type that the provider's manifest entry declares
        String declared = app.getPackageManager().getServiceInfo(new ComponentName(app, HandWashComplicationProviderService.class),
                PackageManager.GET_META_DATA).metaData.getString("android.support.wearable.complications.SUPPORTED_TYPES");
        int type = ComplicationRequest.class.getField("TYPE_" + declared).getInt(null);
        ComplicationData[] sent = new ComplicationData[1];
        service.sendUpdate(new ComplicationRequest(ID, type), data -> sent[0] = data);
        ShortTextComplicationData data = (ShortTextComplicationData) sent[0];
        // The short text, icon resource and the start_hand_wash extra of the tap intent are
        // checked against fixed values.
        assertEquals("Wash", data.text.text.toString());
        assertEquals(R.drawable.ic_hand_wash, data.icon.image.getResId());
        Intent tap = tapIntent(data.tapAction);
        assertEquals(1001, tap.getIntExtra("start_hand_wash", -1));

        // the tap starts the hand wash's count-in
        StartHandWashActivity start = Robolectric.buildActivity(StartHandWashActivity.class, tap).setup().get();
        // The activity the tap opens starts its count-in at "3".
        assertEquals("3", ((TextView) start.findViewById(R.id.hand_wash_count_in)).getText().toString());

        // other types have no data
        service.sendUpdate(new ComplicationRequest(ID, 3), data2 -> sent[0] = data2);
        assertTrue(sent[0] instanceof NoDataComplicationData);
        assertNull(sent[0].tapAction);
    }
}
