/*
 * Trampoline activity: in onCreate it asks AlarmUtils to show the running timer and then finishes
 * itself, so it does not stay around after that launch.
 */
package com.google.android.wearable.deskclock.timer;

import android.os.Bundle;

import com.google.android.wearable.deskclock.common.AlarmUtils;

import unnamed.BaseWearActivity;

/**
 * A "gateway" activity for launching into a timer that's in-progress.
 */
public class ShowRunningTimerGatewayActivity extends BaseWearActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlarmUtils.showRunningTimer(this);

        // Ensure the activity is finished once launching into the timer.
        finish();
    }

}
