package com.google.android.wearable.deskclock.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.CwLog;
import unnamed.DeskclockUtils;

/**
 * Turns the alarm, timer and stopwatch screens on or off as the Gservices flags say (its own class:
 * the phone's unnamed.Initializer is another one). Runs at start and when Gservices changes, after
 * DeskclockUtils.updateSettings read the flags. Components that this build's manifest doesn't
 * declare are skipped.
 */
public final class Initializer {
    static final String[] ALARM_SCREENS = {
        "com.google.android.deskclock.AlarmGatewayActivity",
        "com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity",
        "com.google.android.wearable.deskclock.alarm.SetAlarmActivity",
    };
    static final String[] TIMER_SCREENS = {
        "com.google.android.deskclock.TimerGatewayActivity",
        "com.google.android.wearable.deskclock.timer.SetTimerActivity",
    };
    static final String[] STOPWATCH_SCREENS = {
        "com.google.android.deskclock.StopwatchActivity",
        "com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity",
    };

    private final Context context;

    public Initializer(Context context) {
        this.context = context;
    }

    public void initialize() {
        setEnabled(ALARM_SCREENS, DeskclockUtils.alarmEnabled);
        setEnabled(TIMER_SCREENS, DeskclockUtils.timerEnabled);
        setEnabled(STOPWATCH_SCREENS, DeskclockUtils.stopwatchEnabled);
    }

    private void setEnabled(String[] classNames, boolean enabled) {
        PackageManager pm = context.getPackageManager();
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        for (String className : classNames) {
            ComponentName component = new ComponentName(context.getPackageName(), className);
            try {
                pm.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if (pm.getComponentEnabledSetting(component) == state) continue;
            // DONT_KILL_APP: this runs during the app's own start.
            pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
            CwLog.info("CwAlarm", className + (enabled ? " enabled" : " disabled"));
        }
    }
}
