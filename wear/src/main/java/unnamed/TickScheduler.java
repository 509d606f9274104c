package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a tick on the main thread while {@link #running}: once at once (the caller runs
 * {@link #tickRunnable}) and then at each whole second, or at each whole minute in ambient mode.
 */
public final class TickScheduler {
    public boolean running;
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Object tickRunnable;

    /**
     * @param tick what each tick does
     * @param perMinute a Boolean: TRUE ticks once a minute (ambient mode), null or FALSE each second
     */
    public TickScheduler(Runnable tick, Object perMinute, Object unused1, Object unused2) {
        final long period = Boolean.TRUE.equals(perMinute) ? 60_000L : 1_000L;
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                tick.run();
                long now = System.currentTimeMillis();
                ((Handler) handler).postDelayed(this, period - now % period);
            }
        };
    }
}
