package com.google.android.wearable.deskclock.timer;

import unnamed.MutableState;

/**
 * The watch's "timer deleted" flag (the phone's unnamed StateHolder is another class):
 * TimerNotificationService sets it when the notification's delete action removes the timer, and
 * the timer screens that observe it leave or reload.
 */
public final class StateHolder {
    public final MutableState<Boolean> state = new MutableState<>(false);
}
