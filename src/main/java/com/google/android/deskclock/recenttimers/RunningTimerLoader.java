package com.google.android.deskclock.recenttimers;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Loader which returns relevant information about the running timer.
 */
public final class RunningTimerLoader extends AsyncTaskLoader<RunningTimer> {

    /** The SharedPreferences read to obtain the latest running timer information. */
    private final SharedPreferences mPrefs;

    /** Listen for changes to {@link #mPrefs}. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener
            = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Only these four keys feed loadInBackground. Changes to other preferences are
            // ignored.
            if (key.equals("pref_timer_length_ms") ||
                    key.equals("pref_target_time") ||
                    key.equals("pref_elapsed") ||
                    key.equals("pref_paused")) {
                // A stopped loader drops its cache so the next start loads fresh data instead of
                // delivering a stale timer.
                if (isStarted()) {
                    forceLoad();
                } else {
                    mCachedResult = null;
                }
            }
        }
    };

    /** The result of the last load in {@link #deliverResult(RunningTimer)}. */
    private RunningTimer mCachedResult;

    /** True iff {@link #mOnSharedPreferenceChangeListener} is registered. */
    private boolean mHasRegisteredSharedPreferenceChange;

    public RunningTimerLoader(Context context) {
        super(context);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    protected void onStartLoading() {
        // If the loader has run before, load the same thing.
        if (mCachedResult != null) {
            deliverResult(mCachedResult);
        } else {
            forceLoad();
        }
        // Listening continues across stop and start. It ends only on reset, on cancel, or on a
        // delivery after reset.
        registerSharedPreferenceChangeListener();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        cancelLoad();
        unregisterSharedPreferenceChangeListener();
        mCachedResult = null;
    }

    @Override
    public void onCanceled(RunningTimer data) {
        // The listener is unregistered here. The next onStartLoading registers it again.
        super.onCanceled(data);
        unregisterSharedPreferenceChangeListener();
    }

    @Override
    public void deliverResult(RunningTimer data) {
        // A result arriving after reset is discarded and listening stops.
        if (isReset()) {
            unregisterSharedPreferenceChangeListener();
            return;
        }
        // Cached even while stopped, so onStartLoading can hand it over immediately.
        mCachedResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public RunningTimer loadInBackground() {
        final long duration = mPrefs.getLong("pref_timer_length_ms", 0);
        final long targetTime = mPrefs.getLong("pref_target_time", 0);
        final long elapsedTime = mPrefs.getLong("pref_elapsed", 0);
        final boolean paused = mPrefs.getBoolean("pref_paused", false);

        // Null means no running timer: no stored length, or a target time at or before now. The
        // target check applies only to timers that are not paused.
        if (duration == 0) {
            return null;
        }
        if (!paused && targetTime <= System.currentTimeMillis()) {
            return null;
        }

        return new RunningTimer(duration, elapsedTime, targetTime, paused);
    }

    private void registerSharedPreferenceChangeListener() {
        // The flag keeps registration and unregistration balanced when either is called
        // repeatedly.
        if (!mHasRegisteredSharedPreferenceChange) {
            mHasRegisteredSharedPreferenceChange = true;
            mPrefs.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
    }

    private void unregisterSharedPreferenceChangeListener() {
        if (mHasRegisteredSharedPreferenceChange) {
            mHasRegisteredSharedPreferenceChange = false;
            mPrefs.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
    }
}
