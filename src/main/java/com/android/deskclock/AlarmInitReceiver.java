package com.android.deskclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmModel;
import unnamed.AlarmThread;
import unnamed.DataModel;
import unnamed.Logger2;

/**
 * Re-arms the alarms when the device has booted, the time or time zone was changed, the app was
 * updated, or the exact-alarm permission changed: every alarm instance is moved to the state its
 * time now calls for, which also programs AlarmManager for the next one, and the alarm
 * notifications (lost on a reboot) are posted again.
 */
public final class AlarmInitReceiver extends BroadcastReceiver {

    /** Whether the action is one of the broadcasts after which the alarms are armed again. */
    public static boolean isInitAction(String action) {
        return "android.intent.action.BOOT_COMPLETED".equals(action)
                || "android.intent.action.TIME_SET".equals(action)
                || "android.intent.action.TIMEZONE_CHANGED".equals(action)
                || "android.intent.action.MY_PACKAGE_REPLACED".equals(action)
                || "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED".equals(action);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (!isInitAction(action)) {
            return;
        }
        Logger2.info("AlarmInitReceiver handling %s", action);
        final AlarmModel alarmModel = (AlarmModel) DataModel.INSTANCE.component.alarmModel;
        // The alarm model keeps the broadcast alive until the update is applied (or a firing
        // instance's service takes over), then finishes it; it writes the store on the alarm thread.
        final PendingResult result = goAsync();
        AlarmThread.execute(() -> alarmModel.updateInstanceStates(result));
        alarmModel.rescheduleAll();
    }
}
