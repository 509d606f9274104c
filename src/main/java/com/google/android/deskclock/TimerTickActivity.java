package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.wearable.activity.WearableActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.deskclock.utils.AmbientModeUtil;
import com.google.android.deskclock.utils.LogUtil;

/**
 * TimerTickActivity is the full screen timer experience for the app, which allows the user to
 * pause/resume, reset, and delete the current timer.
 *
 * Ambient mode is also supported by this activity, with a wake lock held while in ambient mode.
 */
public class TimerTickActivity extends WearableActivity implements View.OnClickListener {

    private static final String TAG = "CwTimer";

    /**
     * Shared by every instance as the formatting buffer passed to DateUtils.formatElapsedTime; it
     * is only touched from main-thread callbacks and the handler created in onCreate.
     */
    private static final StringBuilder sDurationStringBuilder = new StringBuilder(8);

    private Bitmap mPlayBitmap;
    private Bitmap mPauseBitmap;

    private View mTimerContainer;
    private TextView mTimerLabel;

    private TextView mTimerTick;
    private ImageView mActionView;
    private ImageButton mResetButton;
    private ImageButton mDeleteButton;

    private Handler mHandler;
    private boolean mLowBitAmbient;
    private PowerManager.WakeLock mWakeLock;
    private boolean mIsTimerDeleted;

    /**
     * Reschedules itself on every run, so exactly one chain must be queued at a time;
     * updateUiState and onStop remove it before anything posts it again.
     */
    private Runnable mUpdateDurationTask = new Runnable() {
        @Override
        public void run() {
            // new tick every second
            long targetTime = System.currentTimeMillis() + 1000L;

            // If updating the text takes 30 ms, the next tick is posted 970 ms later, so ticks
            // stay about one second apart.
            updateDurationText();

            // schedule the next tick one second after this one started, minus the time spent
            // updating the text
            mHandler.postDelayed(mUpdateDurationTask,
                    targetTime - System.currentTimeMillis());
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch intent only closes this screen once the timer has expired; otherwise the
        // current screen is left as it is.
        if (isTimerExpired()) {
            finishOnce();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // cancel activity if timer has already expired.
        if (isTimerExpired()) {
            finishOnce();
            // Returns before any view or the wake lock is set up, so later callbacks that may
            // still run check mTimerContainer and mWakeLock for null.
            return;
        }

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running in ambient mode, so the handler ticks keep
        // arriving.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        // not reference counted, so a single release undoes any number of acquire calls
        mWakeLock.setReferenceCounted(false);

        mHandler = new Handler();

        setAmbientEnabled();

        setContentView(R.layout.timer_tick);
        mTimerContainer = findViewById(R.id.timer_tick_container);

        mTimerLabel = (TextView) findViewById(R.id.timer_label);
        mTimerTick = (TextView) findViewById(R.id.timer_tick);
        mActionView = (ImageView) findViewById(R.id.action);
        mResetButton = (ImageButton) findViewById(R.id.reset);
        mDeleteButton = (ImageButton) findViewById(R.id.delete);

        final Resources res = getResources();
        mPlayBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_play);
        mPauseBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_pause);

        mActionView.setOnClickListener(this);
        mTimerTick.setOnClickListener(this);
        mResetButton.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);

        // Cleared for each new instance; only the delete button sets it.
        mIsTimerDeleted = false;

        updateTimerLabel();
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        // Null when onCreate finished early on an expired timer.
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }

        super.onEnterAmbient(ambientDetails);
        // Read on every entry, because the low-bit flag comes with each ambient transition.
        mLowBitAmbient = ambientDetails.getBoolean(
                "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT");
        // Null when onCreate returned before setContentView.
        if (mTimerContainer != null) {
            updateUiState();
            updateTimerLabel();

            AmbientModeUtil.setAmbientMode(mTimerContainer, mLowBitAmbient);
            mTimerContainer.invalidate();
        }
    }

    @Override
    public void onUpdateAmbient() {
        if (mTimerContainer != null) {
            mTimerContainer.invalidate();
        }
    }

    @Override
    public void onExitAmbient() {
        if (mTimerContainer != null) {
            // Ambient styling is removed before updateUiState, mirroring the order used in
            // onEnterAmbient.
            AmbientModeUtil.unsetAmbientMode(mTimerContainer, mLowBitAmbient);
            updateUiState();
            mTimerContainer.invalidate();
        }
        super.onExitAmbient();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The card is hidden while this screen is visible; onStop shows it again unless the timer
        // expired or was deleted.
        TimerUtil.hideTimerCard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // re-enable clicks on the timer text, which are disabled while the timer length
        // screen is being launched.
        mTimerTick.setClickable(true);

        if (isTimerExpired()) {
            LogUtil.d(TAG, "Timer expired, close fullscreen.");
            finishOnce();
            return;
        }

        // Starts the tick chain for a running timer, or draws the remaining time once for a paused
        // one.
        updateUiState();
    }

    @Override
    protected void onStop() {
        super.onStop();

        boolean timerExpired = isTimerExpired();
        LogUtil.i(TAG, "TimerTickActivity onStop, timer expired " + timerExpired);

        // stop putting the timer on the main thread task queue
        mHandler.removeCallbacks(mUpdateDurationTask);

        if (!timerExpired && !mIsTimerDeleted) {
            TimerUtil.showTimerCard(this);
        }

        // This screen is finished whenever it stops, so it can only be reopened as a new instance,
        // through the card's full screen action.
        finishOnce();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWakeLock != null) {
            // Releases a lock still held if the activity is destroyed while in ambient mode.
            mWakeLock.release();
        }
    }

    /**
     * Several callbacks can end this activity, one after another; the check avoids calling finish
     * again once it is already finishing.
     */
    private void finishOnce() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mActionView) {
            TimerUtil.toggleTimerState(this);
            updateUiState();
        } else if (v == mResetButton) {
            TimerUtil.resetTimer(this);
            updateUiState();
        } else if (v == mDeleteButton) {
            // keeps onStop from showing the timer card again
            mIsTimerDeleted = true;
            TimerUtil.deleteTimer(this);
            finishOnce();
        } else if (v == mTimerTick && TimerUtil.isTimerPaused(this)) {
            // we cannot perform any more click on the timer until this activity is resumed
            mTimerTick.setClickable(false);
            launchSetTimerActivity();
        }
    }

    /** updates the ui state based on the timer state retrieved from the preference */
    private void updateUiState() {
        // Removing first keeps a second tick chain from starting when the timer is already
        // running.
        mHandler.removeCallbacks(mUpdateDurationTask);
        if (TimerUtil.isTimerPaused(this)) {
            mTimerContainer.setBackgroundResource(R.color.timer_bg_stopped);
            mActionView.setImageBitmap(mPlayBitmap);
            mResetButton.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);

            // A paused timer does not change, so its time is drawn once and nothing is scheduled.
            updateDurationText();
        } else {
            mTimerContainer.setBackgroundResource(R.color.timer_bg_started);
            mActionView.setImageBitmap(mPauseBitmap);
            mResetButton.setVisibility(View.INVISIBLE);
            mDeleteButton.setVisibility(View.INVISIBLE);

            // Posted rather than run directly, so the first tick happens on the next pass of the
            // main loop and then repeats.
            mHandler.post(mUpdateDurationTask);
        }
    }

    /**
     * A paused timer never counts as expired. A running timer with no stored target time reads it
     * as 0 and counts as expired.
     */
    private boolean isTimerExpired() {
        boolean expired = false;

        if (!TimerUtil.isTimerPaused(this)) {
            long prevTarget = PreferenceManager.getDefaultSharedPreferences(this)
                    .getLong("pref_target_time", 0);
            expired = prevTarget < System.currentTimeMillis();
        }

        return expired;
    }

    /** updates timer label based on the timer metadata retrieved from the preference */
    private void updateTimerLabel() {
        final String label = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_timer_label", null);
        mTimerLabel.setText(label);
        // A null or empty label hides the view entirely, so it takes no space.
        mTimerLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    /**
     * updates the remaining time text based on the timer state retrieved from the preference.
     */
    private void updateDurationText() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        // figure out how much time should be on the timer right now and put it on the view.
        long remainingMs = 0;
        if (TimerUtil.isTimerPaused(this)) {
            long durationMs = pref.getLong("pref_timer_length_ms", 0);
            long prevElapsedMs = pref.getLong("pref_elapsed", 0);
            // For example, a length of 300000 ms with 120000 ms elapsed leaves 180000 ms. The
            // clamp keeps the result from going below zero.
            remainingMs = Math.max(0, durationMs - prevElapsedMs);
        } else {
            long prevTarget = pref.getLong("pref_target_time", 0);
            // Clamped at 0, so a target already in the past shows zero instead of a negative time.
            remainingMs = Math.max(0, prevTarget - System.currentTimeMillis());
        }

        // Integer division drops any partial second, so 1999 ms is shown as 1 second. The colons
        // become spaces: 180 seconds is shown as "03 00".
        String durationText = DateUtils.formatElapsedTime(
                sDurationStringBuilder, remainingMs / 1000).replace(":", " ");
        mTimerTick.setText(durationText);
    }

    /** launches another activity to set the timer */
    private void launchSetTimerActivity() {
        long durationMs = PreferenceManager.getDefaultSharedPreferences(this)
                .getLong("pref_timer_length_ms", 0);
        Intent intent = new Intent(this, ChooseTimerLengthActivity.class)
                .putExtra("timer_length", durationMs);
        startActivity(intent);
    }
}
