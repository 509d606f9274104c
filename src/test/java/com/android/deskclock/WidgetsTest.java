/*
 * Each test runs WidgetUpdateWorker's work directly, then reads the broadcasts that Robolectric
 * recorded for the application. Input data chooses the target with the "provider_class" key and
 * can set the action with an optional "action" key. A valid request returns success and sends its
 * broadcast. Missing or unusable provider classes return failure and send nothing. The last test
 * shows that the delayed-update check depends on whether the user is unlocked.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.UserManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.deskclock.appwidgets.utils.WidgetUpdateWorker;
import com.android.deskclock.stopwatch.StopwatchReceiver;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home-screen widgets: the delayed widget refresh. WidgetUpdateWorker's work sends the
 * update broadcast to the widget provider it was queued for; bad requests fail without one.
 */
@RunWith(RobolectricTestRunner.class)
// The manifest's DeskClockApplication does not build yet.
@Config(application = Application.class)
public class WidgetsTest {

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private ListenableWorker.Result runWorker(Data input) {
        // A random id and an empty tag list make each call its own request, and Runnable::run
        // makes anything the worker hands to its executor run inline on the test thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // Calling doWork directly skips WorkManager scheduling, so the result and any broadcast
        // exist as soon as this returns.
        return new WidgetUpdateWorker(context, params).doWork();
    }

    private List<Intent> broadcasts() {
        // Robolectric gives each test a fresh application, so this list starts empty and collects
        // every broadcast the test sends.
        return shadowOf(context).getBroadcastIntents();
    }

    @Test
    public void workSendsTheDefaultUpdateBroadcastToTheProvider() {
        Data input = new Data.Builder().putString("provider_class", StopwatchReceiver.class.getName()).build();

        // With no "action" key the worker falls back to the widget update action.
        assertEquals(ListenableWorker.Result.success(), runWorker(input));

        assertEquals(1, broadcasts().size());
        Intent sent = broadcasts().get(0);
        assertEquals("com.android.deskclock.UPDATE_APP_WIDGET", sent.getAction());
        assertEquals(StopwatchReceiver.class.getName(), sent.getComponent().getClassName());
        assertTrue((sent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0);
    }

    @Test
    public void workSendsTheQueuedAction() {
        Data input = new Data.Builder()
                .putString("provider_class", StopwatchReceiver.class.getName())
                .putString("action", "com.android.deskclock.ACTION_DAY_CHANGE_UPDATE")
                .build();

        assertEquals(ListenableWorker.Result.success(), runWorker(input));

        // A queued action replaces that default.
        assertEquals("com.android.deskclock.ACTION_DAY_CHANGE_UPDATE", broadcasts().get(0).getAction());
    }

    @Test
    public void badRequestsFailWithoutABroadcast() {
        // No provider, a class that is no receiver, and a class that does not exist.
        assertEquals(ListenableWorker.Result.failure(), runWorker(Data.EMPTY));
        // String.class loads but is no receiver, while the next name cannot be loaded at all; both
        // end in failure.
        assertEquals(ListenableWorker.Result.failure(),
                runWorker(new Data.Builder().putString("provider_class", String.class.getName()).build()));
        assertEquals(ListenableWorker.Result.failure(),
                runWorker(new Data.Builder().putString("provider_class", "com.android.alarmclock.NoSuchProvider").build()));

        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void delayedUpdateNeedsAnUnlockedUser() {
        // Robolectric's default user is unlocked.
        assertTrue(WidgetUpdateWorker.isDelayedWidgetUpdateSupported(context));

        // Direct boot: the worker's database can't be used yet, so widgets refresh directly.
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);

        // This call returns false right after the state change, so the check reads the lock state
        // on each call.
        assertFalse(WidgetUpdateWorker.isDelayedWidgetUpdateSupported(context));
    }
}
