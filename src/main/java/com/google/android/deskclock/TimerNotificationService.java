/*
 * Handles timer actions as a WakefulIntentService, releasing its wake lock up front and then
 * dispatching on the action string. SHOW launches TimerActivity stamped with the firing time, and
 * deletes the timer if that launch fails. DELETE goes to TimerUtil, and RESTART opens
 * SetTimerActivity. PAUSE toggles the paused state stored in the default SharedPreferences,
 * banking elapsed time or rescheduling the alarm, then refreshes the card.
 */
package com.google.android.deskclock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

public class TimerNotificationService extends WakefulIntentService {
    public TimerNotificationService() {
        super(TimerNotificationService.class.getSimpleName());
    }

    /**
     * Static, so every instance serializes the read-toggle-write of the pause preferences against
     * one shared lock.
     */
    private static final Object sPauseLock = new Object();

    @Override protected void onHandleIntent(Intent intent) {
        if (Log.isLoggable("CwTimer", Log.DEBUG)) {
            Log.d("CwTimer", "TimerNotificationService.onHandleIntent=" + intent);
        }
        releaseWakeLock();

        String action = intent.getAction();

        if ("com.google.android.deskclock.timer.ACTION_SHOW".equals(action)) {
            Intent stopIntent = new Intent(this, TimerActivity.class);
            stopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The firing time that TimerActivity counts up from.
            stopIntent.putExtra("com.google.android.deskclock.START_TIME", System.currentTimeMillis());
            boolean alarmWentOff = startWakefulActivity(this, stopIntent);
            if (!alarmWentOff) {
                // The alarm screen could not be started, so drop the timer.
                TimerUtil.deleteTimer(this);
            }
        } else if ("com.google.android.deskclock.timer.ACTION_DELETE".equals(action)) {
            TimerUtil.deleteTimer(this);
        } else if ("com.google.android.deskclock.timer.ACTION_RESTART".equals(action)) {
            Intent stopIntent = new Intent(this, SetTimerActivity.class);
            stopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(stopIntent);
        } else if ("com.google.android.deskclock.timer.ACTION_PAUSE".equals(action)) {
            // Pausing adds the run since pref_prev_start_time (elapsedRealtime) to pref_elapsed
            // and removes the alarm. Resuming stores a new start and sets the target to now plus
            // length minus elapsed; for example, length 60,000 and elapsed 20,000 put the alarm 40
            // s from now on the wall clock.
            synchronized(sPauseLock) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                long targetTime = preferences.getLong("pref_target_time", 0);
                boolean paused = preferences.getBoolean("pref_paused", false);

                paused = !paused;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("pref_paused", paused);

                long elapsedTimeMillis = preferences.getLong("pref_elapsed", 0);

                // Store time elapsed or set an alarm.
                if (paused) {
                    long startTime = preferences.getLong("pref_prev_start_time", 0);
                    elapsedTimeMillis += SystemClock.elapsedRealtime() - startTime;
                    editor.putLong("pref_elapsed", elapsedTimeMillis);
                    TimerUtil.deleteTimerAlarm(this);
                } else {
                    editor.putLong("pref_prev_start_time", SystemClock.elapsedRealtime());
                    long timerLength = preferences.getLong(
                            "pref_timer_length_ms", 0);
                    targetTime = System.currentTimeMillis() + timerLength - elapsedTimeMillis;
                    editor.putLong("pref_target_time", targetTime);
                    TimerUtil.setUpTimerAlarm(this, targetTime);
                }
                // Written synchronously before the card is refreshed. When pausing, targetTime is
                // the previously stored target, not a new one.
                editor.commit();

                TimerUtil.showTimerCard(this, targetTime, paused);
            }
        } else {
            // Any unknown or null action ends here.
            throw new IllegalStateException("Undefined constant used.");
        }
    }
}
