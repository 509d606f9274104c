package unnamed;

import android.os.AsyncTask;

/**
 * Brings the recent timer lengths up to date in the background: the length of the last timer
 * started (the timer store keeps it) becomes the most recent one, by the rules of the app's recent
 * timers ({@link RecentTimers}, which the timers' list keeps too), in the set the tile reads under
 * {@code pref_user_recent_timers}.
 */
public final class LoadRecentTimersTask extends AsyncTask<Void, Void, Void> {
    private final RecentTimersState state;
    private final TimerStore storage;

    public LoadRecentTimersTask(RecentTimersState state, TimerStore storage) {
        this.state = state;
        this.storage = storage;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        long last = storage.getDefaultLength();
        if (last > 0 && !state.settings.isMostRecent(last)) {
            state.settings.addRecentTimer(last);
        }
        return null;
    }
}
