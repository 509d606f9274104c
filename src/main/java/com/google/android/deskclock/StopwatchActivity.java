/*
 * Drives the full-screen stopwatch UI from the watch app's StopwatchState (StopwatchState.from),
 * which is reloaded on every resume; each change is committed before the card is updated. A tap on the container starts or pauses the
 * stopwatch, and the reset button clears it. Each action changes the Stopwatch, then updateUiState
 * repaints one of three states (running, paused with time, cleared), then StopwatchService is
 * asked to show or hide the matching card. While running, a Handler task redraws the elapsed time
 * every 10 ms; while paused, another task blinks the duration every 500 ms. A shared wake lock
 * keeps the screen bright for five minutes after each resume or tap, except a tap that pauses.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.wearable.deskclock.stopwatch.StopwatchService;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;

public class StopwatchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so one lock is shared by every instance of this activity. Because it is not
     * reference-counted, a single release drops it no matter how many acquire calls renewed its
     * timeout.
     */
    private static PowerManager.WakeLock sWakeLock;

    private Handler mHandler;
    private StopwatchState mStopwatch;

    private Bitmap mPlayBitmap;
    private Bitmap mPauseBitmap;

    private View mRootView;
    private View mStopwatchContainerView;
    private View mDurationView;
    private TextView mDurationHoursMinutesSecondsView;
    private TextView mDurationHundredthsView;
    private ImageView mActionView;
    private ImageButton mResetButton;

    /**
     * Reschedules itself on mHandler every 10 ms until updateUiState or onPause removes it.
     * The state's elapsed time counts from its elapsedRealtime-based start, e.g. start 1000 and
     * now 62500 gives 61500 ms, shown as 01:01 and :50.
     */
    private Runnable mUpdateDurationTask = new Runnable() {
        @Override public void run() {
            updateDurationText(mStopwatch.getElapsed());
            mHandler.postDelayed(mUpdateDurationTask, 10 /* milliseconds */);
        }
    };

    /**
     * Flips visibility every 500 ms, so the duration is shown for half a second and hidden for
     * half a second. setDurationBlink cancels this task and forces VISIBLE, so the duration is not
     * left hidden.
     */
    private Runnable mBlinkDurationTask = new Runnable() {
        @Override public void run() {
            if (mDurationView.getVisibility() == View.VISIBLE) {
                mDurationView.setVisibility(View.INVISIBLE);
            } else {
                mDurationView.setVisibility(View.VISIBLE);
            }
            mHandler.postDelayed(mBlinkDurationTask, 500 /* milliseconds */);
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        // Only the first instance creates the lock. ACQUIRE_CAUSES_WAKEUP turns the screen on when
        // the lock is acquired, and ON_AFTER_RELEASE keeps it on briefly after release.
        if (sWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "CwStopwatch");
            sWakeLock.setReferenceCounted(false);
        }

        // Inflated here but attached only in onReadyForContent, once the base class calls for the
        // content.
        mRootView = getLayoutInflater().inflate(R.layout.stopwatch_activity, null);
        mStopwatchContainerView = mRootView.findViewById(R.id.stopwatch_container);
        mDurationView = mRootView.findViewById(R.id.stopwatch_duration);
        mDurationHoursMinutesSecondsView = (TextView) mRootView.findViewById(R.id.hours_minutes_seconds);
        mDurationHundredthsView = (TextView) mRootView.findViewById(R.id.hundredths);
        mActionView = (ImageView) mRootView.findViewById(R.id.action);
        mResetButton = (ImageButton) mRootView.findViewById(R.id.reset);

        Resources resources = getResources();
        mPlayBitmap = BitmapFactory.decodeResource(resources, R.drawable.stopwatch_play);
        mPauseBitmap = BitmapFactory.decodeResource(resources, R.drawable.stopwatch_pause);

        mStopwatchContainerView.setOnClickListener(this);
        mResetButton.setOnClickListener(this);
    }

    @Override public boolean isContentCenteredHorizontally() {
        return true;
    }

    @Override public boolean isContentExtendToEdge() {
        return true;
    }

    @Override public void onReadyForContent() {
        setContentView(mRootView);

        // On round screens the duration and the action icon get extra top and bottom margins from
        // resources; other screens keep the layout's defaults.
        if (isRound()) {
            Resources resources = getResources();

            RelativeLayout.LayoutParams durationLayoutParams =
                    (RelativeLayout.LayoutParams) mDurationView.getLayoutParams();
            durationLayoutParams.topMargin =
                    resources.getDimensionPixelOffset(R.dimen.stopwatch_duration_margin_top);
            mDurationView.setLayoutParams(durationLayoutParams);

            RelativeLayout.LayoutParams actionLayoutParams =
                    (RelativeLayout.LayoutParams) mActionView.getLayoutParams();
            actionLayoutParams.bottomMargin =
                    resources.getDimensionPixelOffset(R.dimen.stopwatch_action_margin_bottom);
            mActionView.setLayoutParams(actionLayoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timed acquire: the lock lapses by itself after five minutes unless a tap renews it or
        // onPause releases it.
        sWakeLock.acquire(DateUtils.MINUTE_IN_MILLIS * 5);

        // Reloaded each time so that changes made from the card through StopwatchService, while
        // this screen was away, show up here.
        mStopwatch = StopwatchState.from(this);

        Intent intent = getIntent();
        // The card's reset button opens this activity with this action, so the reset and the card
        // removal happen here before the repaint.
        if ("com.google.android.deskclock.ACTION_RESET_STOPWATCH".equals(intent.getAction())) {
            mStopwatch.reset();
            mStopwatch.commit();
            showCardAsync(false);
            intent.setAction(null);
        }

        updateUiState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sWakeLock.release();

        // Stops both repeating tasks so nothing redraws while the screen is away, and leaves the
        // duration visible for the next resume.
        mHandler.removeCallbacks(mUpdateDurationTask);
        setDurationBlink(false);
    }

    @Override public void onClick(View v) {
        if (v == mStopwatchContainerView) {
            // The whole container is a single toggle whose meaning depends on the current
            // Stopwatch state.
            if (!mStopwatch.running) {
                startStopwatch();
            } else {
                stopStopwatch();
                return;
            }
        } else if (v == mResetButton) {
            resetStopwatch();
        }

        // renew the auto turn off countdown
        sWakeLock.acquire(DateUtils.MINUTE_IN_MILLIS * 5);
    }

    /**
     * Picks running if started, paused if not started but with a positive stopped duration, and
     * otherwise cleared (zero time, white text). The update task is removed first so repeated
     * calls never schedule two copies of it.
     */
    private void updateUiState() {
        mHandler.removeCallbacks(mUpdateDurationTask);

        Resources resources = getResources();
        if (mStopwatch.running) {
            mRootView.setBackgroundColor(resources.getColor(R.color.stopwatch_running));
            mDurationHoursMinutesSecondsView.setTextColor(resources.getColor(R.color.black));
            mDurationHundredthsView.setTextColor(resources.getColor(R.color.black_40p));
            mActionView.setImageBitmap(mPauseBitmap);
            mResetButton.setVisibility(View.GONE);
            setDurationBlink(false);

            // The task's first run happens on the next turn of the message loop; after that it
            // reschedules itself.
            mHandler.post(mUpdateDurationTask);
        } else if (mStopwatch.getElapsed() > 0) {
            mRootView.setBackgroundColor(resources.getColor(R.color.stopwatch_paused));
            updateDurationText(mStopwatch.getElapsed());
            mDurationHoursMinutesSecondsView.setTextColor(resources.getColor(R.color.black));
            mDurationHundredthsView.setTextColor(resources.getColor(R.color.black_40p));
            mActionView.setImageBitmap(mPlayBitmap);
            mResetButton.setVisibility(View.VISIBLE);
            setDurationBlink(true);
        } else {
            mRootView.setBackgroundColor(resources.getColor(R.color.stopwatch_stopped));
            updateDurationText(0);
            mDurationHoursMinutesSecondsView.setTextColor(resources.getColor(R.color.white));
            mDurationHundredthsView.setTextColor(resources.getColor(R.color.white_40p));
            mActionView.setImageBitmap(mPlayBitmap);
            mResetButton.setVisibility(View.GONE);
            setDurationBlink(false);
        }
    }

    private void startStopwatch() {
        mStopwatch.start();
        mStopwatch.commit();
        updateUiState();
        showCardAsync(true);
    }

    private void stopStopwatch() {
        mStopwatch.stop();
        mStopwatch.commit();
        updateUiState();
        showCardAsync(true);
        // Releasing here lets the screen time out after a pause instead of waiting out the five
        // minutes; the next tap or resume reacquires the lock.
        sWakeLock.release();
    }

    private void resetStopwatch() {
        mStopwatch.reset();
        mStopwatch.commit();
        updateUiState();
        showCardAsync(false);
    }

    /**
     * Splits milliseconds by successive division and subtraction. For example, 3723456 gives 1 h,
     * leaving 123456; then 2 min, leaving 3456; then 3 s, leaving 456, which is 45 hundredths. The
     * result is shown as "1:02:03" and ":45". Hours appear only when nonzero, otherwise the format
     * is mm:ss, and zero shows "00:00" and ":00".
     */
    private void updateDurationText(long duration) {
        long hours = 0, minutes = 0, seconds = 0;
        if (duration >= DateUtils.HOUR_IN_MILLIS) {
            hours = duration / DateUtils.HOUR_IN_MILLIS;
            duration -= (hours * DateUtils.HOUR_IN_MILLIS);
        }

        if (duration >= DateUtils.MINUTE_IN_MILLIS) {
            minutes = duration / DateUtils.MINUTE_IN_MILLIS;
            duration -= (minutes * DateUtils.MINUTE_IN_MILLIS);
        }

        if (duration >= DateUtils.SECOND_IN_MILLIS) {
            seconds = duration / DateUtils.SECOND_IN_MILLIS;
            duration -= (seconds * DateUtils.SECOND_IN_MILLIS);
        }

        long hundredths = (duration / 10);

        String str;
        if (hours > 0) {
            str = String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            str = String.format("%02d:%02d", minutes, seconds);
        }

        mDurationHoursMinutesSecondsView.setText(str);
        mDurationHundredthsView.setText(String.format(":%02d", hundredths));
    }

    /**
     * Always cancels any pending blink first, so repeated calls never double the blink rate.
     */
    private void setDurationBlink(boolean blink) {
        mHandler.removeCallbacks(mBlinkDurationTask);
        if (blink) {
            mHandler.post(mBlinkDurationTask);
        } else {
            mDurationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only chooses between show and hide. The service reads the Stopwatch state itself when it
     * builds the card.
     */
    private void showCardAsync(boolean show) {
        String action = show
                ? "com.google.android.deskclock.ACTION_SHOW_STOPWATCH_CARD"
                : "com.google.android.deskclock.ACTION_HIDE_STOPWATCH_CARD";
        Intent intent = new Intent(action, null, this, StopwatchService.class);
        startService(intent);
    }
}
