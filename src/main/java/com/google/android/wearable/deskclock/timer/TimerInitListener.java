/*
 * Turns each broadcast it receives into a one-off TimerContinuityService job, passing the
 * broadcast action along under "timer_update_action" for onStartJob to switch on.
 */
package com.google.android.wearable.deskclock.timer;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

public class TimerInitListener
  extends BroadcastReceiver
{
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str1 = paramIntent.getAction();
    int i = TimerContinuityService.DEFAULT_STATE;
    String str2 = "timer_update_action";
    Object localObject = str1;
    JobScheduler localJobScheduler = (JobScheduler)paramContext.getSystemService("jobscheduler");
    PersistableBundle localPersistableBundle = new PersistableBundle();
    localPersistableBundle.putString(str2, (String)localObject);
    ComponentName localComponentName = new ComponentName(paramContext, TimerContinuityService.class);
    // A zero minimum latency and a zero override deadline let the job run as soon as the scheduler
    // can. Scheduling again under job id 6 replaces any pending job with that id.
    JobInfo localJobInfo = new JobInfo.Builder(6, localComponentName).setMinimumLatency(0L).setOverrideDeadline(0L).setRequiredNetworkType(1).setExtras(localPersistableBundle).build();
    localJobScheduler.schedule(localJobInfo);
  }
}
