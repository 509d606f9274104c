package com.google.android.wearable.deskclock.handwash;

/** Told when the hand-wash run is over on its screen (the watch app's own: not the phone's). */
public interface TimerListener {
    void onFinish();
}
