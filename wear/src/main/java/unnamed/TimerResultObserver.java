package unnamed;

import androidx.lifecycle.Observer;

import com.google.android.wearable.deskclock.timer.ShowTimersActivity;

/**
 * The timer list's observer of the timer's changes (the id says which: 0). The running timer is
 * loaded again (its loader also follows the timer's preferences, but stops listening once a change
 * of several keys cancelled one of its loads), and so are the recent timers, as a timer started
 * anywhere (the list, the length picker, the assistant) becomes a recent timer. Before the list's
 * first load (reloadList still set) its own start and resume load both.
 */
public final class TimerResultObserver implements Observer<Object> {
    static final int LOADER_RECENT_TIMERS = 0x7f0a014f;
    static final int LOADER_RUNNING_TIMERS = 0x7f0a0150;

    private final ShowTimersActivity activity;
    private final int id;

    public TimerResultObserver(ShowTimersActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onChanged(Object timer) {
        if (id != 0) {
            throw new IllegalStateException("no timer result observer " + id);
        }
        if (activity.reloadList) {
            return;
        }
        activity.getLoaderManager().restartLoader(LOADER_RUNNING_TIMERS, null, new TimerLoaderCallbacks(activity, 0));
        activity.getLoaderManager().restartLoader(LOADER_RECENT_TIMERS, null, new TimerLoaderCallbacks(activity, 1));
    }
}
