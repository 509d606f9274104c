/*
 * Rewrites the stored start times of a running stopwatch so they look as they would after a
 * reboot. It then replays the boot broadcast to two receivers and runs by hand the job the
 * broadcast schedules. The state is read back through StopwatchState.from after each step, and
 * every write is committed before the step that reads it. The checks are that the elapsed time
 * counts across the reboot and keeps rising, and that the notification channels exist.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.SystemClock;
import com.google.android.wearable.deskclock.notifications.NotificationChannelInitReceiver;
import com.google.android.wearable.deskclock.stopwatch.ResetStopwatchService;
import com.google.android.wearable.deskclock.stopwatch.StopwatchInitListener;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** The stopwatch after a reboot: the boot broadcast's job carries a running stopwatch on; channels are made. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchRebootTest {

    @Test
    public void runningStopwatchGoesOnAfterBoot() {
        Application app = RuntimeEnvironment.getApplication();
        StopwatchState state = StopwatchState.from(app);
        state.start();
        // commit() persists the started state, which the next StopwatchState.from reads back for
        // its wall-clock start.
        state.commit();
        // 10 s pass on the wall clock while the watch reboots; elapsedRealtime starts again lower
        long startWall = StopwatchState.from(app).startWall;
        app.getSharedPreferences("stopwatch", 0).edit()
                .putLong("start_wall", startWall - 10_000L)
                .putLong("start_elapsed", SystemClock.elapsedRealtime() + 50_000L).commit();

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new StopwatchInitListener().onReceive(app, boot);
        new NotificationChannelInitReceiver().onReceive(app, boot);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // The boot receivers leave a pending job with id 4 whose extras name the boot action, and
        // the job is read back here to run it.
        JobInfo job = jobs.getPendingJob(4);
        assertNotNull(job);
        assertEquals(Intent.ACTION_BOOT_COMPLETED, job.getExtras().getString("stopwatch_reset_action"));

        // The test runs the job itself, so its parameters are built through reflection with the
        // job's id and extras. The thirteen parameter types must match a JobParameters constructor
        // in the Android version Robolectric runs, or callConstructor fails.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, null),
                ReflectionHelpers.ClassParameter.from(String.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, 4),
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
        // onStartJob is called directly on a created service, with the extras naming the boot
        // action.
        Robolectric.buildService(ResetStopwatchService.class).create().get().onStartJob(params);

        StopwatchState after = StopwatchState.from(app);
        assertTrue(after.running);
        // The stopwatch must count the 10 s taken off the wall start, and the 2 s of headroom
        // above that covers the time the test itself takes.
        assertTrue("the 10 s of the reboot count: " + after.getElapsed(), after.getElapsed() >= 10_000L && after.getElapsed() < 12_000L);
        // advanceBy moves Robolectric's simulated clock forward by 5 s, so the elapsed time must
        // reach at least 10 + 5 = 15 s.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        assertTrue(StopwatchState.from(app).getElapsed() >= 15_000L);
        // Exactly five channels must exist once the boot broadcast has reached the channel
        // receiver.
        assertEquals(5, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
    }
}
