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

import com.android.deskclock.debugtrace.cleanup.DebugTraceCleanupWorker;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCrossProfileApps;

/**
 * The backup part's jobs, run on the Application the manifest names: debug traces older than ten
 * days are removed by the cleanup worker that the app's WorkManager factory builds, and the
 * calendar-permission screen passes the intent it wraps on to the work profile.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {

    private static final long DAY_MS = TimeUnit.DAYS.toMillis(1);

    /** Builds the worker the way WorkManager does, through the app's configured factory. */
    private static ListenableWorker cleanupWorker(Application app, ExecutorService executor) {
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, 0, executor,
                new WorkManagerTaskExecutor(executor), configuration.getWorkerFactory(), null,
                null);
        return configuration.getWorkerFactory().createWorkerWithDefaultFallback(app,
                DebugTraceCleanupWorker.class.getName(), parameters);
    }

    private static ListenableWorker.Result run(ListenableWorker worker) throws Exception {
        return worker.startWork().get(20, TimeUnit.SECONDS);
    }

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

    @Test
    public void cleanupWorker_deletesTracesOlderThanTenDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DeskClockApplication);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The first run creates the trace database and finds nothing to delete.
            assertEquals(ListenableWorker.Result.success(), run(cleanupWorker(app, executor)));

            long now = System.currentTimeMillis();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                    app.getDatabasePath("alarm_debug_trace.db").getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE)) {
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
            executor.shutdownNow();
        }
    }

    @Test
    public void permissionScreen_passesItsIntentOnToTheWorkProfile() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERACT_ACROSS_PROFILES);
        ShadowCrossProfileApps crossProfile =
                shadowOf(app.getSystemService(CrossProfileApps.class));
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

        ShadowCrossProfileApps.StartedActivity started = crossProfile.getNextStartedActivity();
        assertEquals(workProfile, started.getUserHandle());
        assertEquals(RequestPermissionsActivity.class.getName(),
                started.getIntent().getComponent().getClassName());
        assertTrue(started.getIntent().hasExtra("com.android.deskclock.extra.PERMISSIONS"));
        assertSame(activity, started.getActivity());
        // It waits for the other profile's answer before finishing.
        assertTrue(!activity.isFinishing());
    }
}
