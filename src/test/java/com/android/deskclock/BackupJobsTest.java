/*
 * Robolectric tests of the manifest's backup agent, the debug-trace cleanup worker and the
 * permission-forwarding activity. Agent calls run on a separate thread through offMain while the
 * test thread pumps the main looper. backup() collects the entities from a shadowed
 * BackupDataOutput, and restore() replays them through BackupDataInputBuilder, with state files
 * opened and closed around each call. Alarms, timers, settings, sounds and cities are seeded
 * through the app's models, wiped the same way, restored, and then compared against a snapshot.
 * describe turns alarms into sorted text for that comparison. The cleanup test writes rows
 * straight into the trace database and checks which alarm ids are left.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.CrossProfileApps;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.UserHandle;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import com.android.deskclock.backuprestore.ClockBackupAgent;

import com.android.deskclock.debugtrace.cleanup.DebugTraceCleanupWorker;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;
import org.robolectric.shadows.ShadowCrossProfileApps;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmModel;
import unnamed.City;
import unnamed.ClockFacade;
import unnamed.DataModel;
import unnamed.RecurringEventBuilder;
import unnamed.Timer2;
import unnamed.TimerModel;
import unnamed.TimerState;

/**
 * Backup and restore, the debug-trace cleanup and the calendar-permission screen, run on the Application the manifest names: the manifest's backup agent
 * writes the stored alarms, timers, settings and cities and restores them after a wipe; debug traces older than
 * ten days are removed by the cleanup worker that the app's WorkManager factory builds, and the
 * calendar-permission screen passes the intent it wraps on to the work profile.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {

    /**
     * One day, 86,400,000 ms, used to place traces at whole-day ages.
     */
    private static final long DAY_MS = TimeUnit.DAYS.toMillis(1);

    /** Builds the worker the way WorkManager does, through the app's configured factory. */
    private static ListenableWorker cleanupWorker(Application app, ExecutorService executor) {
        // The cast requires the Application to implement Configuration.Provider; its configuration
        // supplies the worker factory.
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // Random work id, empty input, no tags, run attempt 1, generation 0. The given executor
        // serves both as background executor and as task executor. The progress and foreground
        // updaters are null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, 0, executor,
                new WorkManagerTaskExecutor(executor), configuration.getWorkerFactory(), null,
                null);
        // Asks the app's factory first and falls back to building the class by reflection when the
        // factory returns null.
        return configuration.getWorkerFactory().createWorkerWithDefaultFallback(app,
                DebugTraceCleanupWorker.class.getName(), parameters);
    }

    private static ListenableWorker.Result run(ListenableWorker worker) throws Exception {
        // Waits at most 20 seconds; a worker that does not finish fails the test with
        // TimeoutException.
        return worker.startWork().get(20, TimeUnit.SECONDS);
    }

    /**
     * Writes one row to each of the two trace tables with the same timestamp and alarmId, so the
     * cleanup can be checked on both tables.
     */
    private static void insertTrace(SQLiteDatabase db, long timestampMillis, long alarmId) {
        ContentValues trace = new ContentValues();
        trace.put("timestamp_ms", timestampMillis);
        trace.put("elapsedRealtime_ms", 0L);
        trace.put("localizedTimestamp", "");
        trace.put("alarmId", alarmId);
        trace.put("alarmExternalUuid", "");
        trace.put("action", "UPDATE");
        trace.put("enabled", 1);
        trace.put("hour", 7);
        trace.put("minute", 30);
        trace.put("daysOfWeek", "");
        trace.put("vibrate", 0);
        trace.put("label", "");
        trace.put("deleteAfterUse", 0);
        trace.put("weatherBrief", 0);
        trace.put("wakeup", 0);
        trace.put("createdTime_ms", 0L);
        trace.put("lastUpdatedTime_ms", 0L);
        trace.put("createdByDevice", "PHONE");
        // SQLiteDatabase.insert returns -1 on failure, so a positive row id confirms that the
        // columns matched the table.
        assertTrue(db.insert("alarm_debug_trace", null, trace) > 0);

        ContentValues instanceTrace = new ContentValues();
        instanceTrace.put("timestamp_ms", timestampMillis);
        instanceTrace.put("elapsedRealtime_ms", 0L);
        instanceTrace.put("localizedTimestamp", "");
        instanceTrace.put("alarmId", alarmId);
        instanceTrace.put("alarmExternalUuid", "");
        instanceTrace.put("alarmInstanceId", alarmId);
        instanceTrace.put("action", "FIRED");
        instanceTrace.put("year", 2026);
        instanceTrace.put("month", 12);
        instanceTrace.put("day", 16);
        instanceTrace.put("hour", 7);
        instanceTrace.put("minute", 30);
        instanceTrace.put("state", "FIRED");
        instanceTrace.put("vibrate", 0);
        instanceTrace.put("wakeup", 0);
        instanceTrace.put("label", "");
        assertTrue(db.insert("alarm_instance_debug_trace", null, instanceTrace) > 0);
    }

    /**
     * Returns the alarmIds ordered ascending and joined by spaces, such as "2 3". An empty table
     * gives "".
     */
    private static String alarmIds(SQLiteDatabase db, String table) {
        StringBuilder ids = new StringBuilder();
        try (Cursor c = db.query(table, new String[] {"alarmId"}, null, null, null, null,
                "alarmId")) {
            while (c.moveToNext()) {
                ids.append(c.getLong(0)).append(' ');
            }
        }
        return ids.toString().trim();
    }

    /**
     * Runs the call on a worker thread, as the backup manager calls the agent, while the main
     * looper runs what the agent posts to it.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // FutureTask keeps any exception from the call; get() rethrows it wrapped in
        // ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "backup").start();
        long deadline = System.currentTimeMillis() + 20_000L;
        // Keeps idling the main looper so that work the call posts to the main thread, and may
        // wait for, can run.
        while (!task.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
        // If the call is still running after the 20-second loop, this short get times out and
        // fails the test.
        return task.get(1, TimeUnit.SECONDS);
    }

    /** A new alarm stored through the app's alarm model, as the alarm tab's create does. */
    private static Alarm2 storeAlarm(int hour, int minute, AlarmDays days, String label,
            boolean vibrate) throws Exception {
        RecurringEventBuilder builder = new RecurringEventBuilder();
        builder.enabled = true;
        builder.hour = hour;
        builder.minute = minute;
        builder.weekdays = days;
        builder.message = label;
        builder.vibrate = vibrate;
        builder.setExternalUuid(UUID.randomUUID());
        builder.setCreatedTime(Instant.now());
        builder.lastUpdatedTime = Instant.now();
        // Runs off the main thread, as the agent's calls do through offMain.
        return offMain(() -> DataModel.INSTANCE.createAlarm(builder));
    }

    /**
     * Flattens each alarm's time, day bits, label, vibrate, enabled flag, external UUID and
     * whether it has an instance. The strings are sorted so list order does not matter. Alarm ids
     * are left out, so restored alarms may get new ids and still compare equal. The last field
     * checks that restored alarms were scheduled again.
     */
    private static String describe(List<?> alarms) {
        List<String> described = new ArrayList<>();
        for (Object item : alarms) {
            Alarm2 alarm = (Alarm2) item;
            described.add(alarm.hour + ":" + alarm.minute + " " + alarm.daysOfWeek.bits + " "
                    + alarm.label + " " + alarm.vibrate + " " + alarm.enabled + " "
                    + alarm.externalUuid + " " + !alarm.instances.isEmpty());
        }
        Collections.sort(described);
        return String.join("; ", described);
    }

    /**
     * The backup state file as the backup manager passes it (the agent closes what it opens; the
     * streams here are closed by the caller).
     */
    private static ParcelFileDescriptor stateFile(java.io.Closeable[] stream, File file,
            boolean write) throws Exception {
        // stream[0] is set before any later step can fail, so the caller's finally block can close
        // the stream that backs the descriptor.
        java.io.FileDescriptor fd;
        if (write) {
            java.io.FileOutputStream out = new java.io.FileOutputStream(file);
            stream[0] = out;
            fd = out.getFD();
        } else {
            java.io.FileInputStream in = new java.io.FileInputStream(file);
            stream[0] = in;
            fd = in.getFD();
        }
        return new ParcelFileDescriptor(fd);
    }

    /** Runs the agent's backup as the backup manager does and answers the entities it wrote. */
    private static List<BackupDataEntity> backup(ClockBackupAgent agent, File dir) throws Exception {
        BackupDataOutput out = BackupDataOutputFactory.newInstance();
        File oldState = new File(dir, "old.state");
        File newState = new File(dir, "new.state");
        // Deleting first lets createNewFile succeed and leaves an empty old state, as on a first
        // backup, so everything is written.
        oldState.delete();
        newState.delete();
        offMain(() -> {
            assertTrue(oldState.createNewFile());
            java.io.Closeable[] before = new java.io.Closeable[1];
            java.io.Closeable[] after = new java.io.Closeable[1];
            try {
                agent.onBackup(stateFile(before, oldState, false), out,
                        stateFile(after, newState, true));
            } finally {
                before[0].close();
                after[0].close();
            }
            return null;
        });
        // The state file records what was written, so the next backup sends only changes.
        assertTrue(newState.length() > 0);
        // The shadow records every key and its data that the agent wrote.
        return ((ShadowBackupDataOutput) Shadow.extract(out)).getEntities();
    }

    /** Runs the agent's restore of the entities as the backup manager does. */
    private static void restore(ClockBackupAgent agent, File dir, List<BackupDataEntity> entities)
            throws Exception {
        BackupDataInputBuilder data = BackupDataInputBuilder.newBuilder();
        for (BackupDataEntity entity : entities) {
            data.addEntity(entity);
        }
        BackupDataInput in = data.build();
        offMain(() -> {
            java.io.Closeable[] state = new java.io.Closeable[1];
            try {
                // Restores as app version code 1 and gives the agent a new state file to write.
                agent.onRestore(in, 1, stateFile(state, new File(dir, "restore.state"), true));
            } finally {
                state[0].close();
            }
            return null;
        });
        // Runs whatever the restore posted to the main thread before the test reads the models.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void deleteAllAlarms() throws Exception {
        // The delete method is on the concrete model, so the component's alarmModel is cast to it.
        AlarmModel model = (AlarmModel) DataModel.INSTANCE.component.alarmModel;
        // The list is copied because each delete changes the model's alarm list during the loop.
        for (Object alarm : new ArrayList<>(DataModel.INSTANCE.getAlarms())) {
            offMain(() -> model.deleteAlarm((Alarm2) alarm));
        }
        assertEquals(0, DataModel.INSTANCE.getAlarms().size());
    }

    @Test
    public void storedAlarmsAndSettings_backedUp_wiped_restoredByTheManifestsAgent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DeskClockApplication);
        // The agent under test is the one the manifest names, read from the installed
        // ApplicationInfo.
        assertEquals(ClockBackupAgent.class.getName(),
                app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).backupAgentName);
        // Repeats on Monday and Friday and vibrates. The second alarm has no days and does not
        // vibrate, so both day encodings and both vibrate values go through restore.
        storeAlarm(6, 45, AlarmDays.fromCalendarDays(Calendar.MONDAY, Calendar.FRIDAY), "Work", true);
        storeAlarm(9, 30, AlarmDays.NO_DAYS, "Dentist", false);
        // The settings live in device-protected storage, so the same context has to be used to
        // read them back.
        SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(
                app.createDeviceProtectedStorageContext());
        settings.edit().putString("snooze_duration", "15").putBoolean("display_clock_seconds", true)
                .commit();
        // A 180,000 ms (three-minute) timer in the reset state; its UUID is used to find it after
        // restore.
        Timer2 tea = TimerModel.INSTANCE.createTimer(null, TimerState.RESET, 180_000L, "Tea", false);
        // Snapshot taken before backup; the restore must reproduce it exactly.
        String stored = describe(DataModel.INSTANCE.getAlarms());
        // A city chosen as the city list chooses it (Tokyo among the built-in cities).
        List<City> cities = List.of(new City("ChIJXSModoWLGGARILWiCfeu2M0", "Tokyo", "Tokyo, Japan",
                java.util.TimeZone.getTimeZone("Asia/Tokyo")));
        ClockFacade.INSTANCE.setWorldClocks(cities);

        ClockBackupAgent agent = Robolectric.buildBackupAgent(ClockBackupAgent.class).create().get();
        List<BackupDataEntity> entities = backup(agent, app.getCacheDir());

        // Wipe: the alarms are deleted through the model, the timer and the settings removed.
        deleteAllAlarms();
        TimerModel.INSTANCE.removeTimer(tea);
        settings.edit().remove("snooze_duration").remove("display_clock_seconds").commit();
        // Clearing the cities means a match after restore can only come from the backup.
        ClockFacade.INSTANCE.setWorldClocks(List.of());

        restore(agent, app.getCacheDir(), entities);

        assertEquals(stored, describe(DataModel.INSTANCE.getAlarms()));
        Timer2 restoredTimer = TimerModel.INSTANCE.getTimerByUuid(tea.uuid);
        assertEquals(180_000L, restoredTimer.length);
        assertEquals("Tea", restoredTimer.label);
        assertEquals("15", settings.getString("snooze_duration", null));
        assertTrue(settings.getBoolean("display_clock_seconds", false));
        // The restored cities are the clock tab's.
        assertEquals(cities, ClockFacade.INSTANCE.getWorldClocks());
    }

    /**
     * Backup and restore for the custom sounds: those chosen from a music app go into the backup and come back on
     * restore; a sound of the device's own (SYSTEM) is left out of the backup.
     */
    @Test
    public void customSounds_musicAppSoundsBackedUpAndRestored_deviceSoundsLeftOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sound repository is the one the app's component graph provides, so the agent sees
        // the same entries.
        unnamed.DefaultRingtone sounds =
                unnamed.AppComponentLookup.entryPoint(app, unnamed.ComponentGraph.class).getRingtoneRepository();
        android.net.Uri file = android.net.Uri.parse("content://media/external/audio/media/7");
        // A music-app sound is identified by its type's key in the URI host.
        android.net.Uri song = android.net.Uri.parse(
                "music://" + unnamed.RingtoneType.SPOTIFY.key + "/track/1");
        // The device sound is stored as SYSTEM; the backup must leave it out, so the lookup at 536
        // expects null.
        sounds.addCustom(unnamed.RingtoneType.SYSTEM, file, "Birds", "", null, true, "");
        sounds.addCustom(unnamed.RingtoneType.SPOTIFY, song, "Song", "Band", null, true, "");

        ClockBackupAgent agent = Robolectric.buildBackupAgent(ClockBackupAgent.class).create().get();
        List<BackupDataEntity> entities = backup(agent, app.getCacheDir());
        // Both sounds are removed so that restore alone decides which of them come back.
        sounds.removeCustom(sounds.findCustom(file));
        sounds.removeCustom(sounds.findCustom(song));

        restore(agent, app.getCacheDir(), entities);

        assertEquals("Song", sounds.findCustom(song).title);
        assertNull(sounds.findCustom(file));
    }

    /**
     * Within a group of versions the newest entity that restores without error is applied: a
     * damaged ALARMS_V5 gives way to ALARMS_V4. A repeated restore adds no alarm twice.
     */
    @Test
    public void damagedNewestVersion_fallsBackToTheNextOlder_andRestoreAddsNothingTwice()
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeAlarm(7, 10, AlarmDays.fromCalendarDays(Calendar.SATURDAY), "Run", false);
        String stored = describe(DataModel.INSTANCE.getAlarms());
        ClockBackupAgent agent = Robolectric.buildBackupAgent(ClockBackupAgent.class).create().get();
        List<BackupDataEntity> entities = new ArrayList<>();
        for (BackupDataEntity entity : backup(agent, app.getCacheDir())) {
            entities.add("ALARMS_V5".equals(entity.key())
                    // Cut off after the count: reading the first alarm fails.
                    ? BackupDataEntity.create("ALARMS_V5", java.util.Arrays.copyOf(entity.data(), 6))
                    : entity);
        }
        deleteAllAlarms();

        // The first restore must add the single Saturday alarm from the older entity.
        restore(agent, app.getCacheDir(), entities);
        assertEquals(stored, describe(DataModel.INSTANCE.getAlarms()));
        // The second restore of the same entities must leave the snapshot unchanged, so the alarm
        // is not added twice.
        restore(agent, app.getCacheDir(), entities);
        assertEquals(stored, describe(DataModel.INSTANCE.getAlarms()));
    }

    @Test
    public void cleanupWorker_deletesTracesOlderThanTenDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DeskClockApplication);
        // A single thread serves as both the worker's background and task executor; it is shut
        // down in finally.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The first run creates the trace database and finds nothing to delete.
            assertEquals(ListenableWorker.Result.success(), run(cleanupWorker(app, executor)));

            long now = System.currentTimeMillis();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                    app.getDatabasePath("alarm_debug_trace.db").getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE)) {
                // Ages 11 days, 9 days and 0 days with alarm ids 1, 2 and 3. Only id 1 is past ten
                // days, so "2 3" should remain in both tables.
                insertTrace(db, now - 11 * DAY_MS, 1);
                insertTrace(db, now - 9 * DAY_MS, 2);
                insertTrace(db, now, 3);
            }

            assertEquals(ListenableWorker.Result.success(), run(cleanupWorker(app, executor)));

            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                    app.getDatabasePath("alarm_debug_trace.db").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY)) {
                assertEquals("2 3", alarmIds(db, "alarm_debug_trace"));
                assertEquals("2 3", alarmIds(db, "alarm_instance_debug_trace"));
            }
        } finally {
            // shutdownNow stops the executor thread even if an assertion above failed.
            executor.shutdownNow();
        }
    }

    @Test
    public void permissionScreen_passesItsIntentOnToTheWorkProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this permission the activity could not start an activity in another profile.
        shadowOf(app).grantPermissions(Manifest.permission.INTERACT_ACROSS_PROFILES);
        ShadowCrossProfileApps crossProfile =
                shadowOf(app.getSystemService(CrossProfileApps.class));
        // User 10 is registered as a profile the app may target, and the app op is set to allowed.
        UserHandle workProfile = UserHandle.of(10);
        crossProfile.addTargetUserProfile(workProfile);
        crossProfile.setInteractAcrossProfilesAppOp(AppOpsManager.MODE_ALLOWED);

        // The bedtime tab wraps its READ_CALENDAR request this way.
        Intent permission = new Intent(app, RequestPermissionsActivity.class).putExtra(
                "com.android.deskclock.extra.PERMISSIONS",
                new String[] {Manifest.permission.READ_CALENDAR});
        Intent wrapper = new Intent(app, RequestPermissionsActivity.class)
                .putExtra(Intent.EXTRA_INTENT, permission);
        RequestPermissionsActivity activity = Robolectric
                .buildActivity(RequestPermissionsActivity.class, wrapper).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow records the cross-profile start: the target user, the intent, and the
        // activity it was started from.
        ShadowCrossProfileApps.StartedActivity started = crossProfile.getNextStartedActivity();
        assertEquals(workProfile, started.getUserHandle());
        assertEquals(RequestPermissionsActivity.class.getName(),
                started.getIntent().getComponent().getClassName());
        assertTrue(started.getIntent().hasExtra("com.android.deskclock.extra.PERMISSIONS"));
        // Started from this activity, so the other profile's result comes back to it.
        assertSame(activity, started.getActivity());
        // It waits for the other profile's answer before finishing.
        assertTrue(!activity.isFinishing());
    }

    /**
     * The cities backed up are the ones chosen last in the city list, also when a screen had read
     * the cities before the choice.
     */
    @Test
    public void citiesChosenAfterTheyWereFirstRead_areBackedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the alarm data before the cities are chosen, so any value cached by that read is
        // older than the choice below.
        DataModel.INSTANCE.getAlarmList();
        List<City> cities = List.of(new City("ChIJXSModoWLGGARILWiCfeu2M0", "Tokyo", "Tokyo, Japan",
                java.util.TimeZone.getTimeZone("Asia/Tokyo")));
        ClockFacade.INSTANCE.setWorldClocks(cities);
        ClockBackupAgent agent = Robolectric.buildBackupAgent(ClockBackupAgent.class).create().get();
        List<BackupDataEntity> entities = backup(agent, app.getCacheDir());
        // Clearing the cities after the backup means the match at 642 has to come from the
        // restored entities.
        ClockFacade.INSTANCE.setWorldClocks(List.of());

        restore(agent, app.getCacheDir(), entities);
        assertEquals(cities, ClockFacade.INSTANCE.getWorldClocks());
    }
}
