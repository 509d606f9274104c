package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.deskclock.recenttimers.RecentTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The recent timers: the lengths of the last timers started (at most five, one per length), kept
 * in the app's default preferences as a set of millisecond strings under pref_user_recent_timers
 * (the set the timer tile reads), each with the time it was last started. The rules are the older
 * app's RecentTimerManager's, whose store was the data layer: starting a length again renews it;
 * a new length when five are kept replaces the least recently started one; the list is ordered by
 * length, shortest first. The screens that start timers (the list, the new-timer screen, the length
 * picker) record their lengths here.
 */
public final class RecentTimers {
    public static final String KEY_RECENT_TIMERS = "pref_user_recent_timers";
    /** The keys of a recent timer's data item in the older app's store (RecentTimer reads them). */
    public static final String KEY_DURATION = "recent_timer_duration_ms";
    public static final String KEY_TIMESTAMP_MS = "recent_timer_timestamp_ms";
    /** Followed by the length: when a timer of that length was last started (currentTimeMillis). */
    static final String KEY_TIMESTAMP = "recent_timer_timestamp_ms_";
    static final int MAX_RECENT_TIMERS = 5;

    private final SharedPreferences prefs;

    public RecentTimers(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The recent timers by length (empty when none was started yet). */
    public synchronized List<RecentTimer> getRecentTimers() {
        List<RecentTimer> timers = new ArrayList<>();
        for (String length : prefs.getStringSet(KEY_RECENT_TIMERS, Collections.emptySet())) {
            long duration = Long.parseLong(length);
            timers.add(new RecentTimer(duration, prefs.getLong(KEY_TIMESTAMP + length, 0L),
                    Uri.parse("/recent_timer/" + length)));
        }
        Collections.sort(timers);
        return timers;
    }

    /** Whether this length is the one started last. */
    public synchronized boolean isMostRecent(long duration) {
        long latest = Long.MIN_VALUE;
        long latestDuration = -1L;
        for (String length : prefs.getStringSet(KEY_RECENT_TIMERS, Collections.emptySet())) {
            long time = prefs.getLong(KEY_TIMESTAMP + length, 0L);
            if (time > latest) {
                latest = time;
                latestDuration = Long.parseLong(length);
            }
        }
        return latestDuration == duration;
    }

    /** A timer of this length was started: it is the most recent one. */
    public synchronized void addRecentTimer(long duration) {
        Set<String> lengths = new HashSet<>(prefs.getStringSet(KEY_RECENT_TIMERS, Collections.emptySet()));
        SharedPreferences.Editor editor = prefs.edit();
        String length = Long.toString(duration);
        if (!lengths.contains(length) && lengths.size() >= MAX_RECENT_TIMERS) {
            String leastRecent = null;
            long leastRecentTime = Long.MAX_VALUE;
            for (String kept : lengths) {
                long time = prefs.getLong(KEY_TIMESTAMP + kept, 0L);
                if (time < leastRecentTime) {
                    leastRecentTime = time;
                    leastRecent = kept;
                }
            }
            lengths.remove(leastRecent);
            editor.remove(KEY_TIMESTAMP + leastRecent);
        }
        lengths.add(length);
        editor.putStringSet(KEY_RECENT_TIMERS, lengths)
                .putLong(KEY_TIMESTAMP + length, System.currentTimeMillis())
                .apply();
    }
}
