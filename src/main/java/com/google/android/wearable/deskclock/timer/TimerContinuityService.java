/*
 * Runs as a JobService after boot to carry an active timer across a restart. onStartJob reads the
 * boot action that TimerInitListener stores under "timer_update_action". After the locked boot, it
 * loads the active timer from preferences and hands it to ActiveTimerConsumer. After the full
 * boot, it copies the saved timer fields into bootPreferences and then restores the timer through
 * RestoreTimerConsumer. buildPendingIntent makes the broadcasts that DirectBootTimerReceiver
 * handles.
 */
package com.google.android.wearable.deskclock.timer;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Optional;

import unnamed.TimeFormatConfig;
import com.google.android.wearable.deskclock.common.PendingIntents;

import unnamed.TimerSnapshot;
import unnamed.ActiveTimerConsumer;
import unnamed.BootRestorer;
import unnamed.RestoreTimerConsumer;
import unnamed.TimerStore;
import unnamed.CwLog;
import unnamed.ResourceWrapper;
import unnamed.Injector;

public class TimerContinuityService
  extends JobService
{
  public BootRestorer bootRestorer;
  public ResourceWrapper resources;
  public TimerStore timerStore;
  public TimeFormatConfig uiHelper;
  
  public final PendingIntent buildPendingIntent(TimerSnapshot paramTimerSnapshot)
  {
    Intent localIntent;
    // State 2 yields a broadcast that expires the paused timer; any other state yields a show
    // broadcast carrying the label and the fire time in epoch milliseconds.
    if (paramTimerSnapshot.state == 2) {
      localIntent = new Intent(this, DirectBootTimerReceiver.class).setAction("com.google.android.deskclock.timer.EXPIRE_PAUSED_TIMER");
    } else {
      localIntent = new Intent(this, DirectBootTimerReceiver.class).setAction("com.google.android.deskclock.timer.ACTION_SHOW").putExtra("timer_label", paramTimerSnapshot.label).putExtra("timer_fire_time", paramTimerSnapshot.fireTime.toEpochMilli());
    }
    return PendingIntents.broadcast(this, localIntent, 67108864);
  }
  
  public final boolean onStartJob(JobParameters paramJobParameters)
  {
    String action = paramJobParameters.getExtras().getString("timer_update_action");
    Optional localOptional;
    if ("android.intent.action.LOCKED_BOOT_COMPLETED".equals(action))
    {
      localOptional = timerStore.loadActiveTimer(timerStore.preferences.get());
      CwLog.info("TimerContinuity", "Handling %s action for active timer %s", new Object[] { action, localOptional });
      // The action string is passed on to the consumer together with the loaded timer.
      localOptional.ifPresent(new ActiveTimerConsumer(this, action));
      // Returning false tells JobScheduler the work is already finished, so no jobFinished call
      // follows.
      return false;
    }
    if ("android.intent.action.BOOT_COMPLETED".equals(action))
    {
      TimerStore localTimerStore = timerStore;
      Object localObject = localTimerStore.bootPreferences.get();
      SharedPreferences localSharedPreferences = localTimerStore.preferences.get();
      // Copy the saved timer state from preferences into bootPreferences.
      ((SharedPreferences)localObject).edit()
        .putLong("pref_start_time", localSharedPreferences.getLong("pref_start_time", 0L))
        .putLong("pref_timer_length_ms", localSharedPreferences.getLong("pref_timer_length_ms", 0L))
        .putLong("pref_target_time", localSharedPreferences.getLong("pref_target_time", 0L))
        .putLong("pref_prev_start_time", localSharedPreferences.getLong("pref_prev_start_time", 0L))
        .putLong("pref_elapsed", localSharedPreferences.getLong("pref_elapsed", 0L))
        .putBoolean("pref_paused", localSharedPreferences.getBoolean("pref_paused", false))
        .putLong("pref_pause_time", localSharedPreferences.getLong("pref_pause_time", 0L))
        .putString("pref_timer_label", localSharedPreferences.getString("pref_timer_label", null))
        .putBoolean("pref_has_active_timer", localSharedPreferences.getBoolean("pref_has_active_timer", false))
        .putInt("pref_timer_state", localSharedPreferences.getInt("pref_timer_state", 0))
        .apply();
      // The lookup happens after the copy is queued with apply, which updates the in-memory
      // preferences immediately.
      localOptional = timerStore.getActiveTimer();
      CwLog.info("TimerContinuity", "Handling %s action for active timer %s", new Object[] { action, localOptional });
      localOptional.ifPresent(new RestoreTimerConsumer(this, 3));
    }
    // Any other action, including a null one from a missing extra, ends the job without doing
    // anything.
    return false;
  }
  
  public final boolean onStopJob(JobParameters paramJobParameters)
  {
    // Returning false means an interrupted job is not rescheduled.
    return false;
  }
  
  public final void onCreate()
  {
    // Fields are injected before super.onCreate so they are ready before any job starts.
    Injector.injectService(this);
    super.onCreate();
  }
  
  public static final int DEFAULT_STATE = 0;
}
