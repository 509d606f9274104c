package unnamed;

import androidx.lifecycle.Observer;

import com.google.android.wearable.deskclock.timer.ShowTimersActivity;

/**
 * The timer list's observer of the timer's changes (the id says which: 0). A timer started anywhere
 * (the list, the length picker, the assistant) may have become a recent timer, so the recent timers
 * are loaded again, now while the list shows, else when it resumes.
 */
public final class TimerResultObserver implements Observer<Object> {
    static final int LOADER_RECENT_TIMERS = 0x7f0a014f;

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
        if (activity.getLoaderManager().getLoader(LOADER_RECENT_TIMERS) != null && !activity.reloadList) {
            activity.getLoaderManager().restartLoader(LOADER_RECENT_TIMERS, null, new TimerLoaderCallbacks(activity, 1));
        } else {
            activity.reloadList = true;
        }
    }
}
