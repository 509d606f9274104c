/*
 * Reacts to boot broadcasts by asking ResetAlarmsService to reset alarms, unless alarms are
 * disabled in DeskclockUtils. The last argument is true only for a locked boot completion; a null
 * action counts as false.
 */
package com.google.android.wearable.deskclock.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CwLog;
import unnamed.DeskclockUtils;

/**
 * Starts the ResetAlarmsService when a boot broadcast is received.
 */
public class AlarmInitListener extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        CwLog.info("CwAlarm", "AlarmInitListener.onReceive=" + intent);

        if (!DeskclockUtils.alarmEnabled) {
            CwLog.debug("CwAlarm", "Alarm disabled, skip AlarmInitListener");
            return;
        }

        ResetAlarmsService.resetAlarms(context, 0, intent.getAction() != null && intent.getAction()
                .equals(Intent.ACTION_LOCKED_BOOT_COMPLETED));
    }
}
