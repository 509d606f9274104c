package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The timer tile's durations: the user's recent timer lengths (kept in the preferences as
 * millisecond strings under {@code pref_user_recent_timers} by {@link RecentTimers}, which
 * {@link LoadRecentTimersTask} brings up to date from the timer store) and the presets that fill the tile's two rows after them.
 */
public final class RecentTimersState {
    /** The presets, in the order they are added (values chosen here: the code names no lengths). */
    public static final FixedList<TimerDuration> presets = new FixedList<>(
            TimerDuration.ofMillis(1, TimeUnit.MINUTES),
            TimerDuration.ofMillis(3, TimeUnit.MINUTES),
            TimerDuration.ofMillis(5, TimeUnit.MINUTES),
            TimerDuration.ofMillis(10, TimeUnit.MINUTES),
            TimerDuration.ofMillis(15, TimeUnit.MINUTES));

    /** The store demo's timers: the presets (the demo keeps no recent timers). */
    public static final List<TimerDuration> allTimers = presets;

    /**
     * The width of a duration's button by the length of its label in characters, in buttons of the
     * tile's first row (which holds 3.0; the second row holds 2.0): labels up to 4 characters take
     * one, 5 and 6 one and a half, longer ones two.
     */
    public static final List<Double> textWidths = Collections.unmodifiableList(
            Arrays.asList(1.0, 1.0, 1.0, 1.0, 1.0, 1.5, 1.5, 2.0, 2.0, 2.0, 2.0));

    /** The durations the tile shows, the recent ones first. */
    public final List<TimerDuration> recentTimers = new ArrayList<>();
    public final SharedPreferences prefs;
    /** Where the timers started are kept (the last length chosen). */
    public final TimerStore storage;
    /** The app's recent timers (the timers' list keeps them by the same rules). */
    public final RecentTimers settings;

    public RecentTimersState(SharedPreferences prefs, TimerStore storage, RecentTimers settings) {
        this.prefs = prefs;
        this.storage = storage;
        this.settings = settings;
    }
}
