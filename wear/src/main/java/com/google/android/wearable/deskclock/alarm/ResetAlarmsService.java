package com.google.android.wearable.deskclock.alarm;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import unnamed.AlarmController;
import unnamed.CwLog;
import unnamed.Injector;

/**
 * Brings the alarms up to date after a boot (also the locked boot of Direct Boot), a time or zone
 * change or an update: a job (id 3) that has the alarm controller schedule every instance again.
 */
public class ResetAlarmsService extends JobService {
    static final int JOB_ID = 3;

    public AlarmController alarmController;

    /** Resets the alarms after the delay (0: at once). */
    public static void resetAlarms(Context context, long delayMillis, boolean lockedBoot) {
        scheduleReset(context, delayMillis, lockedBoot);
    }

    public static void scheduleReset(Context context, long delayMillis, boolean lockedBoot) {
        PersistableBundle extras = new PersistableBundle();
        extras.putBoolean("locked_boot", lockedBoot);
        JobInfo.Builder job = new JobInfo.Builder(JOB_ID, new ComponentName(context, ResetAlarmsService.class))
                .setExtras(extras)
                .setOverrideDeadline(delayMillis);
        if (delayMillis > 0) job.setMinimumLatency(delayMillis);
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job.build());
        CwLog.debugFormat("CwAlarm", "Scheduled alarm reset in %d ms (locked boot %s)", delayMillis, lockedBoot);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Injector.injectService(this);
        CwLog.info("CwAlarm", "Resetting alarms");
        alarmController.resetAlarms();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
