package com.google.android.wearable.deskclock.timer;

/** The timer events posted on the app's event sink (the phone's unnamed TimerEvent is a proto message). */
public enum TimerEvent {
    TIMER_FIRING,
}
