/*
 * Runs on boot-completed intents in IntentService's worker thread. It logs the intent when debug
 * logging is enabled, sets an alarm that broadcasts the INIT action 30 seconds later, and resets
 * the stopwatch.
 */
package com.google.android.deskclock;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * Delays the alarm setup after boot and resets the stopwatch.
 */
public class BootCompletedService extends IntentService {
    public BootCompletedService() {
        super(BootCompletedService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "BootCompletedService.onReceive=" + intent);
        }

        // Schedule the alarms after a few seconds.
        delayAlarmSetup();

        // Reset the stopwatch.
        Stopwatch.from(this).reset();
    }

    private void delayAlarmSetup() {
        // Delay regenerating the next alarm by 30 seconds.
        final long delayInMillis = 30000L;
        // Elapsed realtime matches the ELAPSED_REALTIME alarm type used below, so the delay counts
        // from boot and does not depend on changes to wall-clock time.
        final long triggerTimeMillis = SystemClock.elapsedRealtime() + delayInMillis;
        final Intent initIntent = new Intent("com.google.android.deskclock.action.INIT");
        // The same action and request code 0 give the same PendingIntent each time, so a repeated
        // call replaces the earlier alarm instead of adding another one.
        final PendingIntent pendingInitIntent = PendingIntent.getBroadcast(this, 0 /* requestCode */,
                initIntent, 0x08000000 /* PendingIntent.FLAG_UPDATE_CURRENT */);

        // This type of alarm does not wake the device from sleep.
        final AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerTimeMillis, pendingInitIntent);
    }
}
