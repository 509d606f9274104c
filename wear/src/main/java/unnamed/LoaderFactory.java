package unnamed;

import android.content.Context;
import android.content.Loader;

import com.google.android.deskclock.recenttimers.RunningTimerLoader;

/**
 * Makes the timer list's loaders: kind 0 the running timer (the older app's RunningTimerLoader,
 * which reads the timer's preferences that {@link TimerStore} writes and follows their changes),
 * kind 1 the recent timers ({@link RecentTimerListLoader}).
 */
public final class LoaderFactory {
    private final Context context;
    private final RecentTimers settings;

    public LoaderFactory(Context context, RecentTimers settings) {
        this.context = context;
        this.settings = settings;
    }

    public Loader<?> create(int kind) {
        switch (kind) {
            case 0:
                return new RunningTimerLoader(context);
            case 1:
                return new RecentTimerListLoader(context, settings);
            default:
                throw new IllegalArgumentException("no timer loader " + kind);
        }
    }
}
