package unnamed;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Brings the recent timer lengths up to date in the background: the length of the last timer
 * started (the timer store keeps it) becomes the most recent one; at most {@link #MAX_RECENT} are
 * kept, the oldest dropped. The order is kept under {@code pref_recent_timer_order} (most recent
 * first), the set the tile reads under {@code pref_user_recent_timers}.
 */
public final class LoadRecentTimersTask extends AsyncTask<Void, Void, Void> {
    /** How many recent lengths the tile keeps (chosen here: its first row holds three). */
    static final int MAX_RECENT = 3;

    private final RecentTimersState state;
    private final TimerStore storage;

    public LoadRecentTimersTask(RecentTimersState state, TimerStore storage) {
        this.state = state;
        this.storage = storage;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        long last = storage.getDefaultLength();
        if (last <= 0) {
            return null;
        }
        SharedPreferences prefs = state.prefs;
        synchronized (LoadRecentTimersTask.class) {
            List<String> order = new ArrayList<>();
            for (String millis : prefs.getString("pref_recent_timer_order", "").split(",")) {
                if (!millis.isEmpty()) order.add(millis);
            }
            String lastText = Long.toString(last);
            if (!order.isEmpty() && order.get(0).equals(lastText)) {
                return null;
            }
            order.remove(lastText);
            order.add(0, lastText);
            while (order.size() > MAX_RECENT) {
                order.remove(order.size() - 1);
            }
            Set<String> recent = new HashSet<>(order);
            prefs.edit()
                    .putString("pref_recent_timer_order", String.join(",", order))
                    .putStringSet("pref_user_recent_timers", recent)
                    .commit();
        }
        return null;
    }
}
