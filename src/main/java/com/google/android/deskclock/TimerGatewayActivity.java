/*
 * Picks the first timer screen to show: onCreate starts a loader for recent timers, onCreateLoader
 * supplies it, and onLoadFinished opens the timer list when any recent timer exists or the
 * set-timer screen otherwise, then closes this activity.
 */
package com.google.android.deskclock;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.google.android.deskclock.recenttimers.RecentTimer;
import unnamed.RecentTimerListLoader;
import com.google.android.wearable.deskclock.timer.SetTimerActivity;
import com.google.android.wearable.deskclock.timer.ShowTimersActivity;

import java.util.List;

/**
 * Opens the timer list if any recent timers exist, otherwise the screen to set a new timer,
 * according to the {@link #onLoadFinished} logic.
 */
public final class TimerGatewayActivity extends Activity
        implements LoaderManager.LoaderCallbacks<List<RecentTimer>> {

    @Override
    public Loader<List<RecentTimer>> onCreateLoader(int id, Bundle args) {

        switch (id) {
            // Only this loader id is accepted; any other id throws IllegalArgumentException.
            case R.id.loader_recent_timers:
                return new RecentTimerListLoader(this);
            default:
                throw new IllegalArgumentException("Invalid loader id " + id);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<RecentTimer>> loader, List<RecentTimer> timers) {

        // A null result is treated like an empty list, so the set-timer screen opens.
        final boolean anyExistingTimers = timers != null && !timers.isEmpty();
        final Class<? extends Activity> classToOpen = anyExistingTimers
                ? ShowTimersActivity.class : SetTimerActivity.class;
        // With NEW_TASK and CLEAR_TASK together, any existing task for the chosen activity is
        // cleared before it starts.
        final Intent intentToOpen = new Intent(this, classToOpen)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentToOpen);
        // Ends this activity once it has handed off to the chosen screen.
        finish();
    }

    @Override
    public void onLoaderReset(Loader<List<RecentTimer>> loader) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the callbacks, so the loaded list arrives in onLoadFinished.
        getLoaderManager().initLoader(R.id.loader_recent_timers, null, this);
    }
}
