/*
 * Job run after boot that clears a stored handwash target time and cancels the alarm aimed at
 * HandWashReceiver. The target is measured on SystemClock.elapsedRealtime (see
 * HandWashTimerActivity), which restarts at boot, so a value saved before a reboot no longer
 * points at a real moment.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/** Handles "Boot completed" event and cancels any handwash timer set before the reboot. */
public class HandWashBootCompletedJobService extends JobService {

  /**
   * HandWashBootCompletedReceiver reads this field, but the job itself passes a literal 0 as its
   * request code.
   */
  public static final int requestCode = 0;

  @Override
  public final boolean onStartJob(JobParameters params) {
    SharedPreferences prefs = getSharedPreferences("HandWash",
        Context.MODE_PRIVATE);
    // Without a stored target there is nothing to cancel, and the job ends at once.
    if (prefs.contains("pref_hand_wash_target_time")) {
      prefs.edit().remove("pref_hand_wash_target_time").apply();

      final PendingIntent pi = PendingIntent
          .getBroadcast(
              this, 0,
              new Intent("com.google.android.deskclock.handwash.ACTION_SHOW_HAND_WASH", null, this,
                  HandWashReceiver.class),
              PendingIntent.FLAG_UPDATE_CURRENT);

      final AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
      // AlarmManager.cancel removes any alarm whose intent matches this one by action and target
      // component.
      am.cancel(pi);
    }
    // False tells the scheduler that all the work finished synchronously.
    return false;
  }

  @Override
  public final boolean onStopJob(final JobParameters params) {
    // True asks the scheduler to reschedule the job if it is stopped early.
    return true;
  }
}
