/*
 * On boot, schedules HandWashBootCompletedJobService to do the handwash cleanup instead of doing
 * the work inside the receiver.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * {@link HandWashBootCompletedReceiver} receives the "Boot completed" intent and schedules a {@link
 * HandWashBootCompletedJobService}.
 */
public class HandWashBootCompletedReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    int requestCode = HandWashBootCompletedJobService.requestCode;
    JobScheduler jobScheduler =
        (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // The job id 101 is fixed, so a repeated boot broadcast replaces any pending job with that id.
    // An override deadline of zero lets the job run straight away without waiting for its network
    // constraint.
    JobInfo.Builder builder =
        new JobInfo.Builder(
                101,
                new ComponentName(context, HandWashBootCompletedJobService.class))
            .setOverrideDeadline(0)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
    jobScheduler.schedule(builder.build());
  }
}
