package com.google.android.wearable.deskclock.common;

import android.app.Activity;
import android.content.Intent;

import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

import unnamed.CwLog;
import unnamed.TimerStore;

/**
 * The watch's screen shortcuts (the phone's unnamed AlarmUtils is another class): into the timer
 * that runs (or is paused), its countdown screen.
 */
public final class AlarmUtils {
    private AlarmUtils() {}

    public static void showRunningTimer(Activity activity) {
        if (new TimerStore(activity).getActiveTimer().isPresent()) {
            activity.startActivity(new Intent(activity, TimerCountdownActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            CwLog.info("CwTimer", "No running timer to show");
        }
    }
}
