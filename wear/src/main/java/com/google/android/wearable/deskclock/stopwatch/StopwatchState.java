package com.google.android.wearable.deskclock.stopwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * The watch's stopwatch (its own class: the phone's unnamed.StopwatchState is another one), kept in
 * the preferences "stopwatch". While running, the elapsed time is the time run before the last start
 * plus elapsedRealtime since that start; the wall-clock time of the start carries a running stopwatch
 * over a reboot, when elapsedRealtime starts again from zero. start/stop/reset/persist stage the new
 * values; commit() writes them (the screen, the card's service and the boot job each read the state
 * anew with from()).
 */
public final class StopwatchState {
    static final String PREFS = "stopwatch";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor pending;

    public boolean running;
    /** elapsedRealtime of the last start (while running). */
    public long startElapsed;
    /** System.currentTimeMillis of the last start (while running). */
    public long startWall;
    /** The time run before the last start. */
    public long accumulatedMillis;

    private StopwatchState(SharedPreferences prefs) {
        this.prefs = prefs;
        reload();
    }

    /** Reads the stored values again (another component may have changed them); drops staged ones. */
    public void reload() {
        pending = null;
        running = prefs.getBoolean("running", false);
        startElapsed = prefs.getLong("start_elapsed", 0L);
        startWall = prefs.getLong("start_wall", 0L);
        accumulatedMillis = prefs.getLong("accumulated", 0L);
    }

    public static StopwatchState from(Context context) {
        return new StopwatchState(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public long getElapsed() {
        if (!running) return accumulatedMillis;
        return accumulatedMillis + Math.max(0L, SystemClock.elapsedRealtime() - startElapsed);
    }

    public void start() {
        if (running) return;
        running = true;
        startElapsed = SystemClock.elapsedRealtime();
        startWall = System.currentTimeMillis();
        persist();
    }

    public void stop() {
        if (!running) return;
        accumulatedMillis = getElapsed();
        running = false;
        startElapsed = 0L;
        startWall = 0L;
        persist();
    }

    public void reset() {
        running = false;
        startElapsed = 0L;
        startWall = 0L;
        accumulatedMillis = 0L;
        persist();
    }

    /**
     * After a reboot a running stopwatch goes on: the wall-clock time since its last start is added
     * to the time run, and it starts again from the new elapsedRealtime. Written at once.
     */
    public void onBootCompleted() {
        if (running) {
            long wallNow = System.currentTimeMillis();
            accumulatedMillis += Math.max(0L, wallNow - startWall);
            startElapsed = SystemClock.elapsedRealtime();
            startWall = wallNow;
            persist();
        }
        commit();
    }

    /** Stages the current values for the next commit(). */
    public void persist() {
        if (pending == null) pending = prefs.edit();
        pending.putBoolean("running", running)
                .putLong("start_elapsed", startElapsed)
                .putLong("start_wall", startWall)
                .putLong("accumulated", accumulatedMillis);
    }

    public void commit() {
        if (pending != null) {
            pending.commit();
            pending = null;
        }
    }
}
