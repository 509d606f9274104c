package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.slice.Slice;
import androidx.slice.SliceItem;

import com.android.deskclock.slices.ClockSliceProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmThread;
import unnamed.DataModel;
import unnamed.RecurringEventBuilder;
import unnamed.Timer2;
import unnamed.TimerModel;

/**
 * Slices from the program's start (the manifest's Application): the assistant, played here, binds the
 * alarm and timer slices of the manifest's ClockSliceProvider (off the main thread, as a slice host
 * does) and reads them; the actions it sends go to ClockSliceReceiver (broadcasts) or to HandleUris
 * (the timer's start), which change the stored alarms and timers.
 */
@RunWith(RobolectricTestRunner.class)
public class SliceJobsTest {
    private static final String SLICES = "content://com.google.android.deskclock.slices/assistant/";

    private Application app;
    private ClockSliceProvider provider;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        provider = (ClockSliceProvider) app.getContentResolver()
                .acquireContentProviderClient("com.google.android.deskclock.slices").getLocalContentProvider();
    }

    /** The app's alarms.db connections live in static fields; each test is a new start of the app. */
    @After
    public void tearDown() {
        for (Timer2 timer : new ArrayList<>(TimerModel.INSTANCE.getTimers())) {
            TimerModel.INSTANCE.removeTimer(timer);
        }
        if (unnamed.AlarmDao.databaseHelper != null) {
            unnamed.AlarmDao.databaseHelper.close();
        }
        unnamed.AlarmDao.databaseHelper = null;
        unnamed.AlarmDao.database = null;
        unnamed.AlarmDatabase.helper = null;
        unnamed.AlarmDatabase.database = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs work on a thread of its own (neither the main nor the alarm thread) and waits for it. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Throwable t) {
                result[1] = t;
            }
        });
        thread.start();
        waitFor(() -> !thread.isAlive());
        if (result[1] != null) {
            throw new AssertionError(result[1]);
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** The host binds the slice, as the assistant does on its binder thread. */
    private Slice bind(String uri) throws Exception {
        return offMain(() -> provider.onBindSlice(Uri.parse(uri)));
    }

    private static Alarm2 storeAlarm(int hour, int minute, boolean enabled, String label) throws Exception {
        RecurringEventBuilder builder = new RecurringEventBuilder();
        builder.enabled = enabled;
        builder.setTime(hour, minute);
        builder.vibrate = true;
        builder.message = label;
        builder.ringtone = android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI;
        return offMain(() -> DataModel.INSTANCE.createAlarm(builder));
    }

    /** The stored alarm, read on the app's alarm thread after the work queued there before. */
    private static Alarm2 stored(Callable<Alarm2> read) throws Exception {
        return offMain(() -> (Alarm2) AlarmThread.callOnAlarmThread(read));
    }

    /** Every item of the slice and of its sub-slices and actions, in order. */
    private static List<SliceItem> items(Slice slice) {
        List<SliceItem> all = new ArrayList<>();
        for (SliceItem item : slice.getItems()) {
            all.add(item);
            if (SliceItem.FORMAT_SLICE.equals(item.getFormat()) || SliceItem.FORMAT_ACTION.equals(item.getFormat())) {
                all.addAll(items(item.getSlice()));
            }
        }
        return all;
    }

    private static List<String> texts(Slice slice) {
        List<String> texts = new ArrayList<>();
        for (SliceItem item : items(slice)) {
            if (SliceItem.FORMAT_TEXT.equals(item.getFormat()) && item.getText() != null) {
                texts.add(item.getText().toString());
            }
        }
        return texts;
    }

    /** The action the slice shows under title, or null. */
    private static SliceItem action(Slice slice, String title) {
        for (SliceItem item : items(slice)) {
            if (SliceItem.FORMAT_ACTION.equals(item.getFormat()) && texts(item.getSlice()).contains(title)) {
                return item;
            }
        }
        return null;
    }

    private static List<SliceItem> toggles(Slice slice) {
        List<SliceItem> toggles = new ArrayList<>();
        for (SliceItem item : items(slice)) {
            if (SliceItem.FORMAT_ACTION.equals(item.getFormat()) && "toggle".equals(item.getSubType())) {
                toggles.add(item);
            }
        }
        return toggles;
    }

    /** The host sends the action (adding what its user picked), and the app gets the broadcast. */
    private void send(SliceItem action, Intent fillIn) throws Exception {
        action.getAction().send(app, 0, fillIn);
        ShadowLooper.idleMainLooper();
    }

    /** The redirect slice's uri: the one a first bind hands the host to bind instead. */
    private static String redirect(Slice slice) {
        for (SliceItem item : slice.getItems()) {
            if (SliceItem.FORMAT_BUNDLE.equals(item.getFormat())) {
                return item.getBundle().getString("assistantSliceRedirectionUri");
            }
        }
        return null;
    }

    /** How many times the app told the slice hosts that the slice of uri changed. */
    private long changes(String uri) {
        return shadowOf(app.getContentResolver()).getNotifiedUris().stream()
                .filter(n -> n.uri.toString().equals(uri)).count();
    }

    /** Sends the action and waits until the app tells the hosts to bind its slice again. */
    private void sendAndWaitForRebind(SliceItem action, Intent fillIn, String uri) throws Exception {
        long before = changes(uri);
        send(action, fillIn);
        waitFor(() -> changes(uri) > before);
    }

    private static boolean containsTime(List<String> texts, String time) {
        for (String text : texts) {
            if (text.startsWith(time)) {
                return true;
            }
        }
        return false;
    }

    /** The slice for the alarms at a time shows the alarm; its switch sent to the receiver turns it off. */
    @Test
    public void alarmSlice_showsTheAlarm_itsSwitchTurnsTheStoredAlarmOff() throws Exception {
        long id = storeAlarm(7, 30, true, "Gym").alarmId;
        String uri = SLICES + "alarm/view?hour=7&minute=30";

        Slice slice = bind(uri);
        assertTrue(texts(slice).contains("Gym"));
        assertTrue(containsTime(texts(slice), "7:30"));
        assertEquals(1, toggles(slice).size());
        SliceItem toggle = toggles(slice).get(0);
        assertTrue(toggle.hasHint("selected"));

        // Once the alarm is changed the slice is told to bind again; it then shows the alarm off.
        sendAndWaitForRebind(toggle, new Intent().putExtra("android.app.slice.extra.TOGGLE_STATE", false), uri);
        assertFalse(stored(() -> DataModel.INSTANCE.getAlarmById(id)).enabled);
        assertFalse(toggles(bind(uri)).get(0).hasHint("selected"));
    }

    /**
     * With no time asked, the slice shows the switched-on alarm that rings soonest; with none
     * switched on it says there are no alarms.
     */
    @Test
    public void alarmSliceWithoutTime_showsTheSoonestAlarmOn_orNoAlarms() throws Exception {
        String uri = SLICES + "alarm/view";
        storeAlarm(9, 0, false, "Off");
        Slice none = bind(uri);
        assertTrue(texts(none).contains(app.getString(R.string.no_alarms)));
        assertTrue(toggles(none).isEmpty());

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        storeAlarm((hour + 1) % 24, 0, false, "Sooner but off");
        storeAlarm((hour + 2) % 24, 0, true, "Later");
        storeAlarm((hour + 1) % 24, 30, true, "Soonest");
        Slice slice = bind(uri);
        assertEquals(1, toggles(slice).size());
        assertTrue(texts(slice).contains("Soonest"));
        assertFalse(texts(slice).contains("Later"));
        assertFalse(texts(slice).contains("Sooner but off"));
    }

    /**
     * A new alarm from the slice: the first bind redirects to a uri with a uuid; its slice
     * suggests times; a picked one makes the set-alarm button appear, which stores the alarm under
     * the uuid; then the slice shows that alarm.
     */
    @Test
    public void newAlarmSlice_pickedTimeIsSetAsTheAlarm() throws Exception {
        Slice first = bind(SLICES + "alarm/create?suggested_time=6:45&suggested_time=22:10");
        String uri = redirect(first);
        assertNotNull(uri);
        UUID uuid = UUID.fromString(Uri.parse(uri).getLastPathSegment());

        Slice setup = bind(uri);
        assertTrue(texts(setup).contains(app.getString(R.string.slice_new_alarm_title)));
        assertNull(action(setup, app.getString(R.string.slice_create_alarm)));
        SliceItem suggestion = null;
        for (SliceItem item : items(setup)) {
            if (SliceItem.FORMAT_ACTION.equals(item.getFormat()) && containsTime(texts(item.getSlice()), "6:45")) {
                suggestion = item;
            }
        }
        assertNotNull(suggestion);
        send(suggestion, null);

        Slice picked = bind(uri);
        assertTrue(containsTime(texts(picked), "6:45"));
        SliceItem create = action(picked, app.getString(R.string.slice_create_alarm));
        assertNotNull(create);
        sendAndWaitForRebind(create, null, uri);
        Alarm2 alarm = stored(() -> DataModel.INSTANCE.getAlarmByUuid(uuid));
        assertEquals(6, alarm.hour);
        assertEquals(45, alarm.minute);
        assertTrue(alarm.enabled);

        Slice done = bind(uri);
        assertEquals(1, toggles(done).size());
        assertNull(action(done, app.getString(R.string.slice_create_alarm)));
    }

    /**
     * A timer from the slice: a suggested length picked on it makes the start button appear,
     * which HandleUris runs: a timer of that length runs under the slice's uuid.
     */
    @Test
    public void timerSlice_pickedLengthStartsARunningTimer() throws Exception {
        String uri = redirect(bind(SLICES + "timer/create"));
        assertNotNull(uri);
        UUID uuid = UUID.fromString(Uri.parse(uri).getLastPathSegment());

        Slice setup = bind(uri);
        assertTrue(texts(setup).contains(app.getString(R.string.slice_new_timer_title)));
        assertNull(action(setup, app.getString(R.string.slice_start_timer)));
        SliceItem fiveMinutes = action(setup, "5 " + app.getString(R.string.slice_unit_minutes));
        assertNotNull(fiveMinutes);
        send(fiveMinutes, null);

        Slice picked = bind(uri);
        assertTrue(texts(picked).contains("300000"));
        SliceItem start = action(picked, app.getString(R.string.slice_start_timer));
        assertNotNull(start);
        start.getAction().send();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(HandleUris.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(HandleUris.class, link).setup();
        ShadowLooper.idleMainLooper();

        Timer2 timer = TimerModel.INSTANCE.getTimerByUuid(uuid);
        assertNotNull(timer);
        assertTrue(timer.isRunning());
        assertEquals(300_000L, timer.length);
    }

    /**
     * Uris the provider doesn't serve bind no slice; a switch sent without its state and a length
     * input sent without a length change nothing.
     */
    @Test
    public void unknownUrisBindNothing_incompleteActionsChangeNothing() throws Exception {
        assertNull(bind("content://com.google.android.deskclock.slices/assistant"));
        assertNull(bind(SLICES + "alarm/view/more"));
        assertNull(bind(SLICES + "timer/view"));

        long id = storeAlarm(8, 15, true, "Run").alarmId;
        String alarmUri = SLICES + "alarm/view?hour=8&minute=15";
        send(toggles(bind(alarmUri)).get(0), null);
        ShadowLooper.idleMainLooper();
        assertTrue(stored(() -> DataModel.INSTANCE.getAlarmById(id)).enabled);

        String timerUri = redirect(bind(SLICES + "timer/create"));
        Slice setup = bind(timerUri);
        // The length input (its title is the pending length, 0 while none) sent with no length typed.
        send(action(setup, "0"), null);
        assertNull(action(bind(timerUri), app.getString(R.string.slice_start_timer)));
    }
}
