/*
 * Loads the recent timers, stored as Wearable data items, off the main thread, sorted by duration
 * through RecentTimerManager. Each load connects the client built in the constructor, reads the
 * list and disconnects in a finally block, so the client stays connected only during one load. A
 * failed connection, a failed read or an empty list all yield null.
 */
package com.google.android.deskclock.recenttimers;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.android.deskclock.utils.GoogleApiUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

/**
 * Loader which returns the list of most recently used timers.
 */
public final class RecentTimerLoader extends AsyncTaskLoader<List<RecentTimer>> {

    private final GoogleApiClient mApiClient;

    public RecentTimerLoader(Context context) {
        super(context);
        mApiClient = new GoogleApiClient.Builder(getContext()).addApi(Wearable.API).build();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing is cached, so every start runs a fresh background load.
        forceLoad();
    }

    @Override
    public List<RecentTimer> loadInBackground() {
        try {
            if (GoogleApiUtil.blockingConnect(mApiClient)){
                return RecentTimerManager.getRecentTimers(getContext(), mApiClient);
            }
            return null;
        } finally {
            // Runs on success, failure and exceptions alike, so no load leaves the client
            // connected.
            if (mApiClient.isConnected()) {
                GoogleApiUtil.disconnect(mApiClient);
            }
        }
    }
}
