/*
 * Turns the boot broadcast into a JobScheduler job with id 2 that runs BootCompletedJobService.
 * The broadcast's action is passed in the job extras under "intent_action".
 */
package com.google.android.wearable.deskclock;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

/** Schedules BootCompletedJobService when the device boots. */
public class BootCompletedReceiver extends BroadcastReceiver {
  /** Handles a system broadcast when the device boots. */
  @Override
  public final void onReceive(Context context, Intent intent) {
    // Loads BootCompletedJobService before it is scheduled.
    int marker = BootCompletedJobService.CLASS_LOAD_MARKER;
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    PersistableBundle persistableBundle = new PersistableBundle();
    // intent.getAction() may be null; putString stores a null value without failing.
    persistableBundle.putString("intent_action", intent.getAction());

    // A zero override deadline lets the job run at once even if the any-network requirement is not
    // yet met. Scheduling again with the same id 2 replaces a pending job rather than adding a
    // second one.
    JobInfo jobInfo = new JobInfo.Builder(2, new ComponentName(context, BootCompletedJobService.class))
            .setOverrideDeadline(0)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setExtras(persistableBundle).build();
    jobScheduler.schedule(jobInfo);
  }
}
