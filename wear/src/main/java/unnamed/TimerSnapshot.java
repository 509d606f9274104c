package unnamed;

import java.time.Instant;

/**
 * One reading of the watch's single timer from its preferences (see {@link TimerStore}): state
 * {@link #STATE_RUNNING}, {@link #STATE_PAUSED} or {@link #STATE_FIRING}, the label, the length,
 * the time already run and the wall-clock time at which a running timer fires.
 */
public final class TimerSnapshot {
    public static final int STATE_NONE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FIRING = 3;

    public final int state;
    public final String label;
    public final long lengthMillis;
    public final long elapsedMillis;
    public final long pauseTimeMillis;
    public final Instant fireTime;

    public TimerSnapshot(int state, String label, long lengthMillis, long elapsedMillis, long pauseTimeMillis, long fireTimeMillis) {
        this.state = state;
        this.label = label;
        this.lengthMillis = lengthMillis;
        this.elapsedMillis = elapsedMillis;
        this.pauseTimeMillis = pauseTimeMillis;
        this.fireTime = Instant.ofEpochMilli(fireTimeMillis);
    }

    /** Time left: for a running timer up to its fire time, for a paused one its length less the time run. */
    public long remainingMillis(long nowMillis) {
        return state == STATE_PAUSED ? lengthMillis - elapsedMillis : fireTime.toEpochMilli() - nowMillis;
    }

    @Override
    public String toString() {
        return "TimerSnapshot{state=" + state + ", label=" + label + ", length=" + lengthMillis
                + ", elapsed=" + elapsedMillis + ", fireTime=" + fireTime + "}";
    }
}
