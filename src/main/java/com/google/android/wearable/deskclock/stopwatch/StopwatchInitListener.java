/*
 * Receives broadcasts and, unless the stopwatch feature is off, hands the broadcast's action to
 * ResetStopwatchService as a job, so the work runs in a JobService and not in onReceive. The
 * action string travels in a PersistableBundle under the key the service reads.
 */
package com.google.android.wearable.deskclock.stopwatch;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import unnamed.CwLog;
import unnamed.DeskclockUtils;

public class StopwatchInitListener extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        CwLog.v("CwStopwatch", "StopwatchInitListener.onReceive=%s", intent);
        // When the feature is disabled, no job is scheduled at all.
        if (!DeskclockUtils.stopwatchEnabled) {
            CwLog.d("CwStopwatch", "Stopwatch disabled, skip StopwatchInitListener");
            return;
        }

        // The action is passed on unchanged; the service acts only on BOOT_COMPLETED and TIME_SET,
        // so any other action, or null, leads to a job that does nothing.
        String action = intent.getAction();

        int RESET_FLAGS = ResetStopwatchService.RESET_FLAGS;
        // Run the reset job right away, passing on the broadcast's action.
        ((JobScheduler) context.getSystemService("jobscheduler")).schedule(new JobInfo.Builder(
                4, new ComponentName(context, ResetStopwatchService.class))
                .setMinimumLatency(0)
                .setOverrideDeadline(0)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(prepareExtras(action))
                .build());
    }

    /**
     * JobInfo extras must be a PersistableBundle. Scheduling under the fixed job id 4 replaces any
     * still-pending job with that id.
     */
    private static PersistableBundle prepareExtras(String action) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("stopwatch_reset_action", action);
        return extras;
    }
}
