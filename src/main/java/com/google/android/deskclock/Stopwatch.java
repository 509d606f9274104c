/*
 * Keeps the stopwatch's state in the "stopwatch" shared preferences, so each instance from from()
 * starts with the last saved snapshot, and every state change writes it back. While running, the
 * elapsed time is the current elapsed real time minus mStartTime; while stopped, it is
 * mStoppedDuration.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Stopwatch is a class that manages a stopwatch's state (started or stopped) and its
 * start time and stopped duration.
 */
public class Stopwatch {
    private final Context mContext;
    private boolean mStarted;
    private long mStartTime;
    private long mStoppedDuration;

    private Stopwatch(Context context) {
        mContext = context;

        // MODE_MULTI_PROCESS makes the preferences be re-read when another process has changed
        // them.
        SharedPreferences prefs = context
                .getSharedPreferences("stopwatch", Context.MODE_MULTI_PROCESS);
        mStarted = prefs.getBoolean("started", false);
        mStartTime = prefs.getLong("start_time", 0);
        mStoppedDuration = prefs.getLong("stopped_duration", 0);
    }

    public static Stopwatch from(Context context) {
        return new Stopwatch(context);
    }

    /**
     * Returns true if stopwatch is currently started.
     */
    public boolean isStarted() {
        return mStarted;
    }

    /**
     * The elapsed real time since boot from which the running stopwatch counts, already
     * adjusted by any previously accumulated duration. Zero while stopped.
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Returns the duration accumulated by the stopwatch at the time it was last stopped.
     * Zero while started.
     */
    public long getStoppedDuration() {
        return mStoppedDuration;
    }

    public void start() {
        mStarted = true;
        // Shifting the start back by the stopped duration resumes the count. A watch stopped at
        // 5000 ms and restarted at elapsed time 100000 gets a start of 95000; stopping it at
        // 103000 then stores 8000.
        mStartTime = SystemClock.elapsedRealtime() - mStoppedDuration;
        mStoppedDuration = 0;
        save();
    }

    public void stop() {
        mStarted = false;
        mStoppedDuration = SystemClock.elapsedRealtime() - mStartTime;
        mStartTime = 0;
        save();
    }

    public void reset() {
        mStarted = false;
        mStartTime = 0;
        mStoppedDuration = 0;
        save();
    }

    /**
     * apply writes asynchronously, but the fields are already updated, so this instance's getters
     * see the new state at once.
     */
    private void save() {
        mContext.getSharedPreferences("stopwatch", Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean("started", mStarted)
                .putLong("start_time", mStartTime)
                .putLong("stopped_duration", mStoppedDuration)
                .apply();
    }
}
