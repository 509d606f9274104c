package unnamed;

import android.os.Handler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs callbacks on a handler at each boundary of a period of the app's Clock (every minute, quarter
 * hour, hour or midnight), each a fixed offset after the boundary, until they are cancelled. The
 * period is an int code: 1 minute, 2 quarter hour, 3 hour, 4 midnight.
 */
public final class HandlerClock {

    public static final int MINUTE = 1;
    public static final int QUARTER_HOUR = 2;
    public static final int HOUR = 3;
    public static final int MIDNIGHT = 4;

    public final Clock clock;
    private final Handler handler;

    /** The repeating wrapper for each scheduled task, so cancel finds it. */
    private final Map<Runnable, Runnable> scheduled = new HashMap<>();

    public HandlerClock(Clock clock, Handler handler) {
        this.clock = clock;
        this.handler = handler;
    }

    /**
     * Runs task offsetMillis after each boundary of period, starting with the next one. Scheduling
     * a task again replaces its earlier schedule.
     */
    public final void schedule(Runnable task, int period, long offsetMillis) {
        cancel(task);
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (scheduled.get(task) == this) {
                    handler.postDelayed(this, delayToNext(period, offsetMillis));
                }
            }
        };
        scheduled.put(task, repeat);
        handler.postDelayed(repeat, delayToNext(period, offsetMillis));
    }

    public final void cancel(Runnable task) {
        Runnable repeat = scheduled.remove(task);
        if (repeat != null) {
            handler.removeCallbacks(repeat);
        }
        handler.removeCallbacks(task);
    }

    /**
     * Milliseconds from now until the next boundary of period, plus offsetMillis: the first
     * boundary whose run time is still ahead, so a negative offset (a run before the boundary)
     * never gives a negative delay.
     */
    final long delayToNext(int period, long offsetMillis) {
        long now = clock.currentTimeMillis();
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(now - offsetMillis);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        switch (period) {
            case MINUTE:
                next.add(Calendar.MINUTE, 1);
                break;
            case QUARTER_HOUR:
                next.set(Calendar.MINUTE, next.get(Calendar.MINUTE) / 15 * 15);
                next.add(Calendar.MINUTE, 15);
                break;
            case HOUR:
                next.set(Calendar.MINUTE, 0);
                next.add(Calendar.HOUR_OF_DAY, 1);
                break;
            case MIDNIGHT:
                next.set(Calendar.MINUTE, 0);
                next.set(Calendar.HOUR_OF_DAY, 0);
                next.add(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
                throw new IllegalArgumentException("Unknown period: " + period);
        }
        return next.getTimeInMillis() - now + offsetMillis;
    }
}
