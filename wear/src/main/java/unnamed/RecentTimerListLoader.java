package unnamed;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.android.deskclock.recenttimers.RecentTimer;

import java.util.List;

/**
 * Loads the recent timers from {@link RecentTimers} (the timer gateway's and the timer list's loader;
 * the older app's RecentTimerLoader read them from the data layer). Every start loads them again.
 */
public final class RecentTimerListLoader extends AsyncTaskLoader<List<RecentTimer>> {
    private final RecentTimers settings;

    public RecentTimerListLoader(Context context) {
        this(context, new RecentTimers(context));
    }

    public RecentTimerListLoader(Context context, RecentTimers settings) {
        super(context);
        this.settings = settings;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public List<RecentTimer> loadInBackground() {
        return settings.getRecentTimers();
    }
}
