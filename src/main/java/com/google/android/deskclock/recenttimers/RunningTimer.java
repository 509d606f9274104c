package com.google.android.deskclock.recenttimers;

/**
 * Immutable class representing an existing timer.
 */
public final class RunningTimer {

    /** The timer's total duration in milliseconds. */
    private final long mDuration;

    /** Paused timers: milliseconds used up to the point at which the timer was paused. */
    private final long mElapsedTime;

    /** Running timers: {@link System#currentTimeMillis()} of the timer's next expiration. */
    private final long mTargetTime;

    /** True iff this timer is paused. */
    public final boolean paused;

    public RunningTimer(long duration, long elapsedTime, long targetTime, boolean paused) {
        mDuration = duration;
        mElapsedTime = elapsedTime;
        mTargetTime = targetTime;
        this.paused = paused;
    }

    /** @return the time remaining to expire in milliseconds */
    public long getRemainingTime() {
        // Paused: the unused part, e.g. 60000 ms duration with 15000 ms elapsed leaves 45000 ms.
        // Running: time to the target, floored at 0 once it has passed.
        return paused ? mDuration - mElapsedTime : Math.max(0, mTargetTime -
                System.currentTimeMillis());
    }
}
