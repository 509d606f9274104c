package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.UserManager;

import androidx.appsearch.app.AppSearchSession;
import androidx.appsearch.app.PutDocumentsRequest;
import androidx.appsearch.app.SearchSpec;
import androidx.appsearch.builtintypes.G3Alarm;
import androidx.appsearch.builtintypes.G3Stopwatch;
import androidx.appsearch.builtintypes.G3Timer;
import androidx.appsearch.localstorage.LocalStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmModel;
import unnamed.AppSearchSessionFactory;
import unnamed.DataModel;
import unnamed.RecurringEventBuilder;
import unnamed.Timer2;
import unnamed.TimerModel;

/**
 * Search indexing from the program's start (the manifest's Application): the alarms, timers and the stopwatch
 * are kept in the on-device search index (the search library's stand-in store, database
 * AppSearchSessionFactory.DATABASE_NAME) as their models change, and the manifest's
 * ReindexingReceiver rebuilds the index.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexingJobsTest {
    private Context context;

    @Before
    public void clearIndex() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The stand-in's databases live as long as the process; each test starts with an empty one.
        session().remove("", new SearchSpec.Builder().build()).get();
        for (Timer2 timer : new ArrayList<>(TimerModel.INSTANCE.getTimers())) {
            TimerModel.INSTANCE.removeTimer(timer);
        }
    }

    @After
    public void closeAlarmDatabase() {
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

    private AppSearchSession session() throws Exception {
        return LocalStorage.createSearchSessionAsync(
                new LocalStorage.SearchContext.Builder(context, AppSearchSessionFactory.DATABASE_NAME).build()).get();
    }

    /** The indexed document of the namespace with this id, or null. */
    private Object document(String namespace, Object id) {
        try {
            Map<String, Object> found = session().getByDocumentId(namespace, String.valueOf(id)).get();
            return found.get(String.valueOf(id));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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

    /** Runs the app's alarm work off the main thread, as its callers do. */
    private static <T> T offMain(java.util.function.Supplier<T> work) {
        Object[] result = new Object[1];
        Thread thread = new Thread(() -> result[0] = work.get());
        thread.start();
        waitFor(() -> !thread.isAlive());
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    private static Alarm2 storeAlarm(int hour, int minute, String label) {
        RecurringEventBuilder builder = new RecurringEventBuilder();
        builder.enabled = true;
        builder.setTime(hour, minute);
        builder.setWeekdays(AlarmDays.fromCalendarDays(java.util.Calendar.MONDAY));
        builder.message = label;
        builder.ringtone = android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI;
        Alarm2 alarm = offMain(() -> DataModel.INSTANCE.createAlarm(builder));
        assertNotNull(alarm);
        return alarm;
    }

    /**
     * An alarm made through the app's model gets its document (namespace "alarms", its id,
     * its time, days, label, the attribution info); a new time on the alarm replaces the document;
     * deleting the alarm removes it.
     */
    @Test
    public void alarmMadeChangedAndDeleted_theIndexFollows() {
        Alarm2 alarm = storeAlarm(6, 45, "Run");
        waitFor(() -> document("alarms", alarm.alarmId) != null);
        G3Alarm indexed = (G3Alarm) document("alarms", alarm.alarmId);
        assertEquals("alarms", indexed.namespace);
        assertEquals(6, indexed.hour);
        assertEquals(45, indexed.minute);
        assertEquals("Run", indexed.name);
        assertTrue(indexed.enabled);
        assertEquals(java.util.Calendar.MONDAY, indexed.daysOfWeek[0]);
        assertNotNull(indexed.nextInstance);
        assertNotNull(indexed.attributionInfo.tag);

        offMain(() -> DataModel.INSTANCE.setAlarmTime(alarm, 9, 30));
        waitFor(() -> ((G3Alarm) document("alarms", alarm.alarmId)).hour == 9);
        assertEquals(30, ((G3Alarm) document("alarms", alarm.alarmId)).minute);

        AlarmModel model = (AlarmModel) DataModel.INSTANCE.component.alarmModel;
        assertTrue(offMain(() -> model.deleteAlarm(DataModel.INSTANCE.getAlarmById(alarm.alarmId))));
        waitFor(() -> document("alarms", alarm.alarmId) == null);
    }

    /**
     * The manifest's ReindexingReceiver (here on an update of the app) clears the index and
     * puts every alarm, timer and the stopwatch again: a lost document comes back, a stale one goes.
     */
    @Test
    public void reindexingReceiver_rebuildsTheIndex() throws Exception {
        Alarm2 alarm = storeAlarm(7, 0, "Swim");
        waitFor(() -> document("alarms", alarm.alarmId) != null);
        AppSearchSession session = session();
        session.remove("alarms", Collections.singleton(String.valueOf(alarm.alarmId))).get();
        unnamed.rz stale = new unnamed.rz("alarms", "4242");
        stale.d(5);
        session.put(new PutDocumentsRequest.Builder()
                .addDocuments(Collections.singletonList(new G3Alarm(stale))).build()).get();
        assertNull(document("alarms", alarm.alarmId));

        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.getPackageName()));
        waitFor(() -> document("alarms", alarm.alarmId) != null && document("alarms", "4242") == null);
        assertEquals(7, ((G3Alarm) document("alarms", alarm.alarmId)).hour);
        assertNotNull(document("stopwatches", "stopwatch"));
    }

    /**
     * For timers: a new timer is indexed (namespace "timers", its id, length and state) and a
     * change of the timer (a label here) puts its new state; a removed timer's document goes.
     */
    @Test
    public void timerMadeChangedAndRemoved_theIndexFollows() {
        TimerModel model = TimerModel.INSTANCE;
        Timer2 timer = DataModel.INSTANCE.createTimer(null, unnamed.TimerState.RESET, 300_000L, "Tea", false);
        waitFor(() -> document("timers", timer.id) != null);
        G3Timer indexed = (G3Timer) document("timers", timer.id);
        assertEquals(300_000L, indexed.originalDurationMillis);
        assertEquals("Tea", indexed.name);
        assertEquals(unnamed.TimerState.RESET.value, indexed.status);

        model.setTimerLabel(model.getTimerById(timer.id), "Eggs");
        waitFor(() -> "Eggs".equals(((G3Timer) document("timers", timer.id)).name));

        model.removeTimer(model.getTimerById(timer.id));
        waitFor(() -> document("timers", timer.id) == null);
    }

    /** For the stopwatch: starting it puts the one stopwatch document as running. */
    @Test
    public void stopwatchStarted_isIndexedAsRunning() {
        unnamed.StopwatchModel stopwatch = ((unnamed.AppGraph) ((unnamed.HasComponent) context).bZ()).stopwatchModel();
        stopwatch.start();
        waitFor(() -> document("stopwatches", "stopwatch") != null
                && ((G3Stopwatch) document("stopwatches", "stopwatch")).status == unnamed.StopwatchState.RUNNING.value);
        stopwatch.reset();
        waitFor(() -> ((G3Stopwatch) document("stopwatches", "stopwatch")).status == unnamed.StopwatchState.RESET.value);
    }

    /**
     * While the user is locked the controller drops the changes (nothing is queued for later):
     * an alarm made then is not indexed until the index is rebuilt after the unlock.
     */
    @Test
    public void changesWhileLocked_areDroppedUntilTheReindex() {
        Shadows.shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        Alarm2 alarm = storeAlarm(5, 10, "Early");
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertNull(document("alarms", alarm.alarmId));

        Shadows.shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        waitFor(() -> document("alarms", alarm.alarmId) != null);
    }
}
