package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.util.Log;

/**
 * Resets alarms when the time changes.
 */
public class TimeChangeListener extends WakefulBroadcastReceiver {

    /**
     * The received intent is reused with its class replaced, so its action and extras reach
     * ResetAlarmsService. A wake lock is held until that service releases it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "TimeChangeListener.onReceive=" + intent);
        }

        // Start the service that will reset all the alarms.
        startWakefulService(context, intent.setClass(context, ResetAlarmsService.class));
    }
}
