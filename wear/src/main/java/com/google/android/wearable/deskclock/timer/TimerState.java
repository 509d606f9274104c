package com.google.android.wearable.deskclock.timer;

/**
 * What the timer's glanceable surfaces (tile, complication) show (the phone's unnamed TimerState
 * is another class): whether a timer fires, and the two deadlines at which they next change
 * (Long.MAX_VALUE: none).
 */
public final class TimerState {
    public volatile boolean firing;
    public volatile long countdownDeadline = Long.MAX_VALUE;
    public volatile long updateDeadline = Long.MAX_VALUE;
}
