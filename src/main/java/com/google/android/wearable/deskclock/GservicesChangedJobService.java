/*
 * Keeps the desk clock's settings in step with the Gservices content provider. scheduleJob
 * registers a job that fires when GservicesUris.CONTENT_URI or any uri beneath it changes. Each
 * run re-registers the job, then re-reads settings and reruns the injected Initializer.
 */
package com.google.android.wearable.deskclock;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import unnamed.CwLog;
import unnamed.DeskclockUtils;
import unnamed.GservicesUris;
import com.google.android.wearable.deskclock.common.Initializer;
import unnamed.Injector;

/**
 * A {@link JobService} to attach to the GServices uri so we get notified when it changes.
 *
 * <p>Service Dependencies:
 *
 * <ul>
 *   <li>{@link Initializer}
 * </ul>
 */
public class GservicesChangedJobService extends JobService {
    public Initializer initializer;

    /** A unique integer to identify this job. */
    private static final int JOB_ID = 1;

    public static void scheduleJob(Context context) {
        JobInfo job =
                new JobInfo.Builder(JOB_ID, new ComponentName(context, GservicesChangedJobService.class))
                        .addTriggerContentUri(
                                new JobInfo.TriggerContentUri(
                                        GservicesUris.CONTENT_URI,
                                        JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS))
                        .build();
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(job);
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        // A content-trigger job fires once per schedule, so it is re-registered at the start of
        // every run to keep watching for later changes.
        scheduleJob(this);

        if (params.getJobId() == JOB_ID) {
            CwLog.debug("CwAlarm", "GservicesChangedJobService, reinitialize values");
            DeskclockUtils.updateSettings(this.getContentResolver());
            initializer.initialize();
        }
        // All the work above is done synchronously, so false tells the scheduler the job is
        // already finished.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters arg0) {
        // Returning true asks the scheduler to reschedule the job if it is stopped before it
        // finishes.
        return true;
    }

    @Override
    public final void onCreate() {
        // initializer is never assigned in this class, so this injection has to happen before
        // onStartJob reads it.
        Injector.injectService(this);
        super.onCreate();
    }
}
