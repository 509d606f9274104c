package unnamed;

import android.os.SystemClock;

/**
 * One moment of process start-up, read from the clocks the start-up measure compares: the
 * elapsed real time (counts deep sleep) and the uptime (stops in deep sleep). create() takes the
 * reading now.
 */
public final class TraceFactory {
    public final long elapsedRealtime;
    public final long uptimeMillis;

    private TraceFactory(long elapsedRealtime, long uptimeMillis) {
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    public static TraceFactory create() {
        return new TraceFactory(SystemClock.elapsedRealtime(), SystemClock.uptimeMillis());
    }
}
