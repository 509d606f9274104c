/*
 * Shows one firing timer as a swipe-dismissable view. After inflation it finds the time and label
 * text views and registers a dismiss callback. onInitialize must run before onStartFiring, since
 * it supplies the model and vibrator that the ring loop uses. While firing, a Handler loop ticks
 * once a second: it optionally vibrates and refreshes the elapsed time of timer 0. The loop runs
 * until onStopFiring clears its flag, and swiping the view away asks the UI singleton to dismiss.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * This view is displayed when a timer is firing.
 */
public class SingleFiringTimerView extends SwipeDismissFrameLayout implements FiringView {

    private final RingAnimator mRingAnimator = new RingAnimator();
    private AlarmsAndTimersModel mDataModel;

    private TextView mChronoView;
    private TextView mLabel;
    private Vibrator mVibrator;
    private boolean mVibrate;

    public SingleFiringTimerView(Context context) {
        super(context);
    }

    public SingleFiringTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleFiringTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A drag across at least a third of the view's width is needed before a swipe dismisses
        // it.
        setDismissMinDragWidthRatio(0.33F);

        mChronoView = (TextView) findViewById(R.id.chrono_view);
        mLabel = (TextView) findViewById(R.id.timer_label);

        addCallbacks(new DismissCallbackHandler());
    }

    @Override
    public void onInitialize(Context context, AlarmsAndTimersModel model, Intent intent) {
        mDataModel = model;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Only the model's first timer is shown; this label lookup assumes it exists, whereas
        // updateChronoText tolerates a null timer.
        final String label = mDataModel.getTimer(0).getLabel();
        mLabel.setText(label);

        updateChronoText();
    }

    @Override
    public void onStartFiring(boolean vibrate) {
        // RingAnimator reads this flag, so both ticks and stop() only touch the vibrator when
        // firing began with vibration enabled.
        mVibrate = vibrate;
        mRingAnimator.start();
    }

    @Override
    public void onStopFiring() {
        mRingAnimator.stop();
    }

    private void updateChronoText() {
        final AlarmsAndTimersModel.Timer timer = mDataModel.getTimer(0);
        mChronoView.setText(timer == null ? "" : timer.getElapsedTime());
    }

    private static class DismissCallbackHandler implements DismissCallbacks {
        @Override
        public boolean canDismiss() {
            return true;
        }

        @Override
        public void onSwipeStart() {}

        @Override
        public void onSwipeCancelled() {}

        @Override
        public void onDismissed(SwipeDismissFrameLayout layout) {
            AlarmsAndTimersUI.getInstance().dismiss();
        }
    }

    private class RingAnimator {
        /**
         * Wait 0 ms, then vibrate 200 ms; with repeat index -1 the pattern plays once per tick, so
         * the 1000 ms reschedule gives a 200 ms buzz each second.
         */
        private final long[] mVibrationPattern = {0, 200};
        private final Handler mHandler = new Handler();

        private boolean mAnimateRing;

        private void stop() {
            mAnimateRing = false;
            // Removing the pending runnable ends the loop, and the cleared flag keeps any tick
            // already running from rescheduling itself.
            mHandler.removeCallbacks(mRingRunner);
            if (mVibrate) {
                mVibrator.cancel();
            }
        }

        private void start() {
            mAnimateRing = true;
            // The first tick runs synchronously, so the text refresh and vibration begin
            // immediately rather than one second later.
            mRingRunner.run();
        }

        private void scheduleRingAnimation() {
            mHandler.postDelayed(mRingRunner, 1000);
        }

        private void runRingAnimator() {
            if (mVibrate) {
                mVibrator.vibrate(mVibrationPattern, -1, Constants.ALARM_AUDIO_ATTRIBUTES);
            }
            updateChronoText();
        }

        private boolean shouldRunRingAnimator() {
            return mAnimateRing;
        }

        private final Runnable mRingRunner = new Runnable() {
            public void run() {
                if (shouldRunRingAnimator()) {
                    runRingAnimator();
                    scheduleRingAnimation();
                }
            }
        };
    }
}
