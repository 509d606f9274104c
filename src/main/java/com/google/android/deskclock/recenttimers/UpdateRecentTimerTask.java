/*
 * Records a timer duration in the recent-timers data items on a background thread. doInBackground
 * connects a Wearable API client and hands the duration to RecentTimerManager.updateRecentTimer,
 * which refreshes a matching entry or adds one, dropping the least recent past five. It then
 * disconnects.
 */
package com.google.android.deskclock.recenttimers;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.deskclock.utils.GoogleApiUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

/**
 * AsyncTask which updates the list of recent timers.
 */
public final class UpdateRecentTimerTask extends AsyncTask<Void, Void, Void> {

    private final GoogleApiClient mApiClient;
    private final Context mAppContext;
    private final long mDuration;

    public UpdateRecentTimerTask(Context context, long duration) {
        mDuration = duration;
        // Holding the application context rather than the one passed in keeps a caller's activity
        // from being retained while the task runs.
        mAppContext = context.getApplicationContext();
        mApiClient = new GoogleApiClient.Builder(mAppContext).addApi(Wearable.API).build();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // If the connection fails, nothing is recorded and no error reaches the caller.
            if (GoogleApiUtil.blockingConnect(mApiClient)) {
                RecentTimerManager.updateRecentTimer(mAppContext, mApiClient, mDuration);
            }
        } finally {
            if (mApiClient.isConnected()) {
                GoogleApiUtil.disconnect(mApiClient);
            }
        }
        return null;
    }
}
