/*
 * Holds five boolean flags that initialize reads from Gservices in one pass and plain static
 * getters serve. Until initialize runs, every getter returns Java's default of false, even the
 * three activity flags whose Gservices default is true, so initialize must be called before the
 * first read. A later call rereads every key and overwrites the cached values.
 */
package com.google.android.deskclock.utils;

import android.content.ContentResolver;

import com.google.android.gsf.Gservices;

/**
 * Caches Gservices flags read in {@link #initialize(ContentResolver)}.
 */
public final class GKeys {
    // Values
    private static boolean sEnableAlarmActivity;
    private static boolean sEnableStopwatchActivity;
    private static boolean sEnableTimerActivity;
    private static boolean sVibrateWhenPlugged;
    private static boolean sRotateFiringViewWhenPlugged;

    // Gservices keys
    private static final String ENABLE_ALARMS = "cw:enable_alarm_activity";
    private static final String ENABLE_STOPWATCH = "cw:enable_stopwatch_activity";
    private static final String ENABLE_TIMERS = "cw:enable_timer_activity";
    private static final String DESK_CLOCK_VIBRATE_WHEN_PLUGGED = "cw:desk_clock_vibrate_when_plugged";
    private static final String DESK_CLOCK_ROTATE_FIRING_VIEW_WHEN_PLUGGED =
            "cw:desk_clock_rotate_firing_view_when_plugged";

    public static boolean getEnableAlarmActivity() {
        return sEnableAlarmActivity;
    }

    public static boolean getEnableStopwatchActivity() {
        return sEnableStopwatchActivity;
    }

    public static boolean getEnableTimerActivity() {
        return sEnableTimerActivity;
    }

    public static boolean getVibrateWhenPlugged() {
        return sVibrateWhenPlugged;
    }

    public static boolean getRotateFiringViewWhenPlugged() {
        return sRotateFiringViewWhenPlugged;
    }

    public static void initialize(ContentResolver cr) {
        // When a key is absent, the alarm, stopwatch and timer activities default to enabled, and
        // the two when-plugged behaviours default to off.
        sEnableAlarmActivity = Gservices.getBoolean(cr, ENABLE_ALARMS, true);
        sEnableStopwatchActivity = Gservices.getBoolean(cr, ENABLE_STOPWATCH, true);
        sEnableTimerActivity = Gservices.getBoolean(cr, ENABLE_TIMERS, true);
        sVibrateWhenPlugged = Gservices.getBoolean(cr, DESK_CLOCK_VIBRATE_WHEN_PLUGGED, false);
        sRotateFiringViewWhenPlugged = Gservices.getBoolean(cr, DESK_CLOCK_ROTATE_FIRING_VIEW_WHEN_PLUGGED, false);
    }

    private GKeys() {}
}
