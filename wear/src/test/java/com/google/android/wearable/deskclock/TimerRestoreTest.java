/*
 * Checks that a timer started before a reboot gets its alarm back from the boot path. boot() plays
 * a boot broadcast into TimerInitListener and expects a pending job that carries the action in its
 * extras. It runs that job by calling TimerContinuityService.onStartJob directly. The test first
 * cancels the alarm to mimic the reboot, then runs the locked boot, delivers and cancels the
 * resulting alarm, and then runs the unlocked boot. Each time it checks that the trigger time
 * equals the stored fire time.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import com.google.android.wearable.deskclock.timer.DirectBootTimerReceiver;
import com.google.android.wearable.deskclock.timer.TimerContinuityService;
import com.google.android.wearable.deskclock.timer.TimerInitListener;
import com.google.android.wearable.deskclock.timer.TimerReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;
import unnamed.TimerStore;

/**
 * The timer after a reboot: the boot broadcasts' job sets the running timer's alarm again, first (locked
 * boot) to the direct-boot receiver, whose broadcast makes it fire, then (unlocked) to TimerReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerRestoreTest {

    private static JobParameters params(JobInfo job) {
        // JobParameters is built by reflection with the argument list of this constructor; only
        // the job id and extras come from the job, and every other argument is null, zero or
        // false.
        return ReflectionHelpers.callConstructor(JobParameters.class,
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
    }

    /** The boot broadcast through TimerInitListener, its job 6 run by TimerContinuityService. */
    private static void boot(Application app, String action) {
        new TimerInitListener().onReceive(app, new Intent(action));
        // The listener must have scheduled pending job 6 carrying the boot action it received.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(6);
        assertNotNull(job);
        assertEquals(action, job.getExtras().getString("timer_update_action"));
        // onStartJob is called directly with the pending job's id and extras, so the scheduler
        // never has to run it.
        Robolectric.buildService(TimerContinuityService.class).create().get().onStartJob(params(job));
    }

    @Test
    public void runningTimerIsSetAgainAfterBoot() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager alarms = Shadows.shadowOf(alarmManager);
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        // The returned snapshot's fire time is the value each restored alarm must match exactly.
        long fireTime = store.startTimer(5 * 60_000L, "Pasta").fireTime.toEpochMilli();
        // the reboot loses the alarm
        alarmManager.cancel(alarms.peekNextScheduledAlarm().operation);
        // Cancelling the only alarm leaves nothing scheduled, so any alarm seen next was set by
        // the boot job.
        assertNull(alarms.peekNextScheduledAlarm());

        boot(app, "android.intent.action.LOCKED_BOOT_COMPLETED");
        ShadowAlarmManager.ScheduledAlarm locked = alarms.peekNextScheduledAlarm();
        assertNotNull(locked);
        // Exact equality: the restored trigger is the stored fire time, not the boot time plus the
        // length.
        assertEquals(fireTime, locked.triggerAtTime);
        Intent lockedIntent = Shadows.shadowOf(locked.operation).getSavedIntent();
        assertEquals(DirectBootTimerReceiver.class.getName(), lockedIntent.getComponent().getClassName());
        assertEquals("Pasta", lockedIntent.getStringExtra("timer_label"));
        // its time comes before the user unlocks: the timer fires through FiringService
        app.sendBroadcast(lockedIntent);
        // The main looper is idled so the direct-boot receiver runs and queues the start of
        // FiringService.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent firing = Shadows.shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.deskclock.FIRING_TIMER_RECEIVED", firing.getAction());
        assertEquals(fireTime, firing.getLongExtra("firing_timer_fire_time", 0));
        // The locked-boot alarm is cancelled so the next peek returns only what the unlocked boot
        // sets.
        alarmManager.cancel(locked.operation);

        boot(app, "android.intent.action.BOOT_COMPLETED");
        ShadowAlarmManager.ScheduledAlarm restored = alarms.peekNextScheduledAlarm();
        assertNotNull(restored);
        assertEquals(fireTime, restored.triggerAtTime);
        Intent intent = Shadows.shadowOf(restored.operation).getSavedIntent();
        assertEquals(TimerReceiver.class.getName(), intent.getComponent().getClassName());
        // After unlock the alarm targets TimerReceiver with the show action, and the timer is
        // still active in the store.
        assertEquals("com.google.android.deskclock.timer.ACTION_SHOW", intent.getAction());
        assertTrue(store.getActiveTimer().isPresent());
    }
}
