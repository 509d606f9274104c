/*
 * Schedules one-shot jobs that ask a complication provider to refresh, and runs them. `schedule`
 * drops any pending job with the same id and queues a new one. The new job may run no earlier than
 * the delay and must run within 30 minutes after it. When the job runs, `onStartJob` maps the job
 * id to one of two provider components and requests an update. Unknown ids are logged and ignored.
 */
package com.google.android.wearable.deskclock.complications;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import unnamed.ComplicationUpdater;
import unnamed.CwLog;

/**
 * Requests an update of the next alarm or date countdown complication when its scheduled job runs.
 */
public class UpdateRequesterJobService extends JobService {

    public static final int COUNTDOWN_JOB_ID = 1837838;
    public static final int ALARM_JOB_ID = 1837837;

    /**
     * Extra slack added to the delay to form the override deadline. A 60000 ms delay gets a
     * deadline of 60000 + 1800000 = 1860000 ms.
     */
    private static final long overrideDeadlineOffsetMillis = TimeUnit.MINUTES.toMillis(30);

    /**
     * Schedule a job to update complications at approximately the given delay time.
     */
    public static void schedule(Context context, int id, long delayMillis) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling first drops an earlier pending job for this id, so only the latest delay
        // applies.
        jobScheduler.cancel(id);

        JobInfo job = new JobInfo.Builder(id,
                new ComponentName(context, UpdateRequesterJobService.class))
                .setMinimumLatency(delayMillis)
                .setOverrideDeadline(delayMillis + overrideDeadlineOffsetMillis)
                .build();
        jobScheduler.schedule(job);
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        ComponentName component;
        // The id comes from whichever `schedule` call queued the job, so only the two public ids
        // lead to an update.
        switch (params.getJobId()) {
            case ALARM_JOB_ID:
                component = new ComponentName(this,
                        "com.google.android.deskclock.complications.NextAlarmProviderService");
                break;
            case COUNTDOWN_JOB_ID:
                component = new ComponentName(this,
                        "com.google.android.deskclock.complications.DateCountdownProviderService");
                break;
            default:
                CwLog.warn("UpdateRequesterJobSrv",
                        "Job id not recognised: " + params.getJobId());
                return false;
        }

        ComplicationUpdater.forComponent(this, component).update();
        // Returning false tells the scheduler the work finished synchronously, so no `jobFinished`
        // call is needed.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to reschedule a job stopped before it ends.
        return false;
    }
}
