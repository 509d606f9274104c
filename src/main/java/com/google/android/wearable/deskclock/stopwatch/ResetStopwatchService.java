/*
 * Job that adjusts the saved stopwatch after a reboot or a wall-clock change, choosing its work
 * from the action string in its extras. All work is done before onStartJob returns false, so the
 * job counts as finished at once and is not rescheduled. Any other action does nothing.
 */
package com.google.android.wearable.deskclock.stopwatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.SystemClock;

import unnamed.CwLog;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;

public class ResetStopwatchService extends JobService {
    public static final int RESET_FLAGS;

    static {
        RESET_FLAGS = 0;
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        String action;

        CwLog.d("CwStopwatch", "ResetStopwatchService.onStartJob");
        // A missing key gives null, which matches neither branch below.
        action = params.getExtras().getString("stopwatch_reset_action");

        if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
            StopwatchState.from(this).onBootCompleted();
        } else if ("android.intent.action.TIME_SET".equals(action)) {
            StopwatchState state = StopwatchState.from(this);
            // elapsedRealtime does not move when the wall clock is set, so the window measured
            // from it stays correct across the change.
            long now = SystemClock.elapsedRealtime();
            long wallNow = System.currentTimeMillis();

            if (state.running) {
                // Fold the time run so far into the total and restart from the new clock values.
                long windowMs = now - state.startElapsed;
                // For example, a startElapsed of 25000 with now at 10000 gives -15000, and the job
                // stops without persisting or committing.
                if (windowMs < 0) {
                    return false;
                }
                state.startElapsed = now;
                state.startWall = wallNow;
                // For example, a start at elapsed 10000 with now at 25000 adds 15000 ms and moves
                // the start to 25000.
                state.accumulatedMillis += windowMs;
                state.persist();
            }
            // Committed even when not running; only the running branch changes fields first.
            state.commit();
        }
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry a job that was cut short.
        return false;
    }
}
