/*
 * A receiver that logs each intent. When alarm activity is enabled, it retargets that same intent
 * to ResetAlarmsService and starts the service through the wakeful helper.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;

import unnamed.DeskClockSettings;
import unnamed.TagLogger;
import unnamed.WakefulReceiver;

public class AlarmInitListener extends WakefulReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        TagLogger.debug("CwAlarm", (new StringBuilder("AlarmInitListener.onReceive=")).append(intent).toString());
        if(!DeskClockSettings.alarmActivityEnabled) {
            TagLogger.info("CwAlarm", "Alarm disabled, skip AlarmInitListener");
        } else {
            // setClass changes the received intent in place, so its action and extras are passed
            // on to the service.
            WakefulReceiver.startWakefulService(context, intent.setClass(context, ResetAlarmsService.class));
        }
    }
}
