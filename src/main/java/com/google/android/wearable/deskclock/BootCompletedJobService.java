/*
 * Does the work that follows a boot. It injects its dependencies, reschedules the Gservices-change
 * job and loads settings. It schedules an alarm reset when the loaded settings flag one, then
 * starts the startup handler. All work happens synchronously inside onStartJob.
 */
package com.google.android.wearable.deskclock;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.wearable.deskclock.alarm.ResetAlarmsService;

import unnamed.DeskclockUtils;
import unnamed.StartupHandler;
import unnamed.CwLog;
import unnamed.Injector;

public class BootCompletedJobService extends JobService {
  /**
   * BootCompletedReceiver reads this only to force this class to load; its value is never used.
   */
  public static final int CLASS_LOAD_MARKER;
  /**
   * Never assigned in this class; onStartJob calls start() on it after injectService, so injection
   * has to fill it before that point.
   */
  public StartupHandler startupHandler;

  static {
    CLASS_LOAD_MARKER = 0;
  }

  /**
   * Runs the setup work scheduled after the device boots.
   */
  @Override
  public final boolean onStartJob(JobParameters params) {
    CwLog.info("CwAlarm", "BootCompletedJobService.onStartJob");
    Injector.injectService(this);
    GservicesChangedJobService.scheduleJob(this);
    DeskclockUtils.loadSettings(getContentResolver());
    if (DeskclockUtils.alarmResetNeeded) {
      ResetAlarmsService.scheduleReset(this, 30000L, false);
    }
    startupHandler.start();
    // Returning false tells JobScheduler that the work is already finished, so nothing is left
    // running after this call.
    return false;
  }

  @Override
  public final boolean onStopJob(JobParameters params) {
    // Returning true asks JobScheduler to reschedule the job if it is stopped before it finishes.
    return true;
  }
}
