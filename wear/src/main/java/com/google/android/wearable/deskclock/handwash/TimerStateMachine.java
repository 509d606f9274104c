package com.google.android.wearable.deskclock.handwash;

import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * The hand-wash timer's state, from its target time in the preferences "HandWash" (elapsedRealtime):
 * 1 while it runs, 2 when there is none (finished, cancelled or never started).
 */
public final class TimerStateMachine {
    public static final int RUNNING = 1;
    public static final int NOT_RUNNING = 2;

    private final SharedPreferences prefs;

    public TimerStateMachine(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getState() {
        long target = prefs.getLong("pref_hand_wash_target_time", 0L);
        return target > 0 && target >= SystemClock.elapsedRealtime() ? RUNNING : NOT_RUNNING;
    }
}
