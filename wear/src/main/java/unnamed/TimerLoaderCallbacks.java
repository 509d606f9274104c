/*
 * Connects the timer list's loaders to its presenter. The loader comes from the activity's loader
 * factory, chosen by kind. Its result or reset goes to the presenter as the running timer (kind 0)
 * or the recent timers (any other kind). On reset the presenter gets null, which it shows as no
 * running-timer row or an empty recent list.
 */
package unnamed;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.google.android.deskclock.recenttimers.RecentTimer;
import com.google.android.deskclock.recenttimers.RunningTimer;
import com.google.android.wearable.deskclock.timer.ShowTimersActivity;

import java.util.List;

/**
 * The timer list's loader callbacks; the kind says which: 0, the running timer (restarted in
 * onStart), 1, the recent timers (restarted in onResume). Their results go to the list's presenter.
 */
public final class TimerLoaderCallbacks implements LoaderManager.LoaderCallbacks<Object> {
    private final ShowTimersActivity activity;
    private final int kind;

    public TimerLoaderCallbacks(ShowTimersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // The loader id and args are ignored; kind alone picks which loader the factory builds.
        return (Loader<Object>) activity.loaderFactory.create(kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<Object> loader, Object data) {
        // Any kind other than 0 is taken as the recent-timers list.
        if (kind == 0) {
            activity.presenter.setRunningTimer((RunningTimer) data);
        } else {
            activity.presenter.setRecentTimers((List<RecentTimer>) data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
        if (kind == 0) {
            activity.presenter.setRunningTimer(null);
        } else {
            activity.presenter.setRecentTimers(null);
        }
    }
}
