/*
 * Drives the swipe-action animations of AlarmFragment from the flags in PositioningState.
 * startAnimate picks one case: schedule a peek, grow one side to dismiss or snooze, or animate
 * both sides, icon opacity, lighting and background back to rest and then peek again. The peek is
 * a loop on mHandler: a MoveRunner calls runPeekAnimator, whose PeekAnimatorListener posts the
 * next MoveRunner when the move ends, and the loop continues only while mAnimatePeek is true.
 * stopAnimate clears that flag, removes the stored runner, cancels every stored animator and stops
 * vibration. Every animator is started as soon as it is created, so creating one is the same as
 * running it.
 */
package com.google.android.deskclock;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.wearable.view.SimpleAnimatorListener;
import android.view.View;

/**
 * Manages animations for the {@link AlarmFragment}.
 * <p>
 * Peek Animations:
 * <p>
 * Peek Animations are started by scheduling a runnable in a handler with some delay.
 * Then, they are started by running it in the handler.
 * Finally, if they need to cycle, they schedule themselves again.
 */
class AnimationController {
    /**
     * Duration for opacity and background revert animations after touch is released.
     */
    private static final int REVERT_ANIMATION_DURATION = 300;
    /**
     * Duration for immediate actions such as starting peek animation.
     */
    private static final int IMMEDIATE_ACTION_DURATION = 200;
    /**
     * Duration for circle animation.
     */
    private static final int CIRCLE_ANIMATION_DURATION = 500;
    /**
     * Duration that finish animations take.
     */
    private static final int FINISH_ANIMATION_DURATION = 300;
    /**
     * Delay before peek animations start.
     */
    private static final int PEEK_MAX_WAIT_TIME = 1000;
    /**
     * The delay duration before reversing the back and forth peek animation.
     */
    private static final int ANIMATE_PEEK_REVERSE_DELAY = 100;
    /**
     * The delay duration before going back to resting position at the end of peek animation.
     */
    private static final int ANIMATE_PEEK_PAUSE_DELAY = 400;

    /**
     * An instance of {@link PositioningState} that will be referenced for animation constraints.
     */
    private PositioningState mState;
    /**
     * An instance to reference all views including {@link android.widget.ImageView}s.
     * This will be our point of reference to the views.
     */
    private final AlarmFragment mFragment;

    /**
     * An object animator for peek animation.
     */
    public ObjectAnimator mPeekAnimator;
    /**
     * An object animator for finishing the peek animation in left side.
     * Also used by {@link #startLeftReturnAnimator}
     */
    private ObjectAnimator mLeftFinishAnimator;
    /**
     * An object animator for finishing the peek animation in right side.
     * Also used by {@link #startRightReturnAnimator}.
     */
    private ObjectAnimator mRightFinishAnimator;
    /**
     * An object animator for making touch indicator size smaller for left side.
     * Also used by {@link #startLeftReturnAnimator}.
     */
    private ObjectAnimator mLeftRadiusAnimator;
    /**
     * An object animator for making touch indicator size smaller for right side.
     * Also used by {@link #startRightReturnAnimator}.
     */
    private ObjectAnimator mRightRadiusAnimator;
    /**
     * An object animator for revert lighting effect.
     */
    private ObjectAnimator mLightingAnimator;
    /**
     * An object animator for parallax effect.
     */
    private ObjectAnimator mParallaxAnimator;
    /**
     * An object animator for revert parallax effect.
     */
    private ObjectAnimator mParallaxRevertAnimator;
    /**
     * An object animator for revert snooze {@link android.widget.ImageView} opacity.
     */
    private ObjectAnimator mSnoozeIconOpacityAnimator;
    /**
     * An object animator for revert dismiss {@link android.widget.ImageView} opacity.
     */
    private ObjectAnimator mDismissIconOpacityAnimator;

    /**
     * A {@link Handler} that can schedule executables in UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * A {@link Runnable} that executes peek animations.
     */
    private MoveRunner mPeekRunner = null;
    /**
     * A flag to indicate peek animation can cycle.
     */
    private boolean mAnimatePeek;

    /**
     * Constructor that takes {@link PositioningState}.
     *
     * @param state an instance of {@link PositioningState} that will be referenced.
     */
    public AnimationController(PositioningState state, AlarmFragment incomingCallFragment) {
        mState = state;
        mFragment = incomingCallFragment;
    }

    /**
     * Stops all running animations.
     */
    public void stopAnimate() {
        // Cleared before the cancels below, because Animator.cancel also delivers onAnimationEnd
        // to PeekAnimatorListener, which then sees the flag false and posts no further step.
        // Runners already posted by that listener are not kept in mPeekRunner, so every queued
        // runner is removed from the handler.
        mAnimatePeek = false;
        mHandler.removeCallbacksAndMessages(null);
        mPeekRunner = null;

        if (mPeekAnimator != null) {
            mPeekAnimator.cancel();
        }

        if (mLeftFinishAnimator != null) {
            mLeftFinishAnimator.cancel();
        }

        if (mRightFinishAnimator != null) {
            mRightFinishAnimator.cancel();
        }

        if (mLeftRadiusAnimator != null) {
            mLeftRadiusAnimator.cancel();
        }

        if (mRightRadiusAnimator != null) {
            mRightRadiusAnimator.cancel();
        }

        if (mLightingAnimator != null) {
            mLightingAnimator.cancel();
        }

        if (mParallaxAnimator != null) {
            mParallaxAnimator.cancel();
        }

        if (mSnoozeIconOpacityAnimator != null) {
            mSnoozeIconOpacityAnimator.cancel();
        }

        if (mDismissIconOpacityAnimator != null) {
            mDismissIconOpacityAnimator.cancel();
        }

        if (mParallaxRevertAnimator != null) {
            mParallaxRevertAnimator.cancel();
        }

        // Each peek step in runPeekAnimator starts a vibration, so vibration is stopped together
        // with the animations.
        mFragment.stopVibrating();
    }

    /**
     * Creates new animations based on the current positioning state.
     */
    public void startAnimate() {
        // Branches are checked in order and only the first match runs. If both sides are beyond
        // their growth point, the second branch fails on its right-side check and the right
        // (snooze) branch wins.
        if (mState.shouldStartPeekAnimator()) {
            schedulePeekAnimator();
        } else if (mState.isLeftBeyondGrowthPoint() && !mState.isRightBeyondGrowthPoint()) {
            // Grow left and shrink right if growth point for left has reached, but not the right.
            startLeftFullAnimator();
            // A null listener gives the shrinking side no end action; only the growing side's end
            // triggers dismiss or snooze.
            startRightReturnAnimator(null);
        } else if (mState.isRightBeyondGrowthPoint()) {
            // Grow right and shrink left if growth point has reached for right.
            startRightFullAnimator();
            startLeftReturnAnimator(null);
        } else if (mState.shouldReturnAndStartPeeking()) {
            startReturnAnimationsAndStartPeeking();
        }
    }

    /**
     * Start return animations for left and right icons' movements,
     * as well as its size; opacity and background revert.
     */
    private void startReturnAnimationsAndStartPeeking() {
        // One listener is shared by both horizontal return animators, so it can fire twice. The
        // first call goes through schedulePeekAnimator, which sets mAnimatePeek when the state
        // allows a peek, and the check then keeps the second call from posting a second runner. If
        // the state does not allow a peek, neither call schedules one. The radius animators get no
        // listener.
        SimpleAnimatorListener listener = new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mAnimatePeek) {
                    schedulePeekAnimator();
                }
            }
        };
        startRightReturnAnimator(listener);
        startLeftReturnAnimator(listener);
        startOpacityRevertAnimator();
        startParallaxRevertAnimator();
    }

    /**
     * Dismisses by animating the left circle.
     */
    private void startLeftFullAnimator() {
        // Moves the dismiss action to x 0 over FINISH_ANIMATION_DURATION and calls dismiss only
        // when that move ends, so the fragment acts after the movement finishes.
        mLeftFinishAnimator = createHorizontalAnimator(mFragment.getDismissAction(), 0f,
                new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mFragment.dismiss();
                    }
                });
        // Grows the radius from its current value to 800 over CIRCLE_ANIMATION_DURATION; at 500 ms
        // this is longer than the 300 ms move, so the circle is still growing when dismiss is
        // called.
        mLeftRadiusAnimator = createCircleAnimator(
                mFragment.getDismissAction(),
                mFragment.getDismissAction().getCircleRadius(),
                800f);
    }

    /**
     * Snoozes by animating the right circle.
     */
    private void startRightFullAnimator() {
        // Mirrors the left side for the snooze action: it also moves to x 0, and snooze is called
        // when the move ends.
        mRightFinishAnimator = createHorizontalAnimator(mFragment.getSnoozeAction(), 0f,
                new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mFragment.snooze();
                    }
                });
        mRightRadiusAnimator = createCircleAnimator(
                mFragment.getSnoozeAction(),
                mFragment.getSnoozeAction().getCircleRadius(),
                800f);
    }

    /**
     * Starts a left side animation that goes back to resting position with an
     * {@link Animator.AnimatorListener}.
     *
     * @param listener the listener that listens to animation end event.
     */
    private void startLeftReturnAnimator(Animator.AnimatorListener listener) {
        // Both animators start from the view's current x and radius, so a return that begins
        // mid-drag or mid-growth continues from where the view is to the resting values kept in
        // PositioningState.
        mLeftFinishAnimator = createHorizontalAnimator(
                mFragment.getDismissAction(),
                mState.getInitialLeftX(),
                listener);
        mLeftRadiusAnimator = createCircleAnimator(
                mFragment.getDismissAction(),
                mFragment.getDismissAction().getCircleRadius(),
                mState.getInitialCircleRadius());
    }

    /**
     * Starts a right side animation that goes back to resting position with an
     * {@link Animator.AnimatorListener}.
     *
     * @param listener the listener that listens to animation end event.
     */
    private void startRightReturnAnimator(Animator.AnimatorListener listener) {
        mRightFinishAnimator = createHorizontalAnimator(
                mFragment.getSnoozeAction(),
                mState.getInitialRightX(),
                listener);
        mRightRadiusAnimator = createCircleAnimator(
                mFragment.getSnoozeAction(),
                mFragment.getSnoozeAction().getCircleRadius(),
                mState.getInitialCircleRadius());
    }

    /**
     * Animates lighting effect and {@link android.widget.ImageView} icon opacities back to initial
     * positions.
     */
    private void startOpacityRevertAnimator() {
        // Lighting returns to 255 from a start value given by PositioningState, while each icon
        // goes from its present alpha back to 1.
        mLightingAnimator = createLightingAnimator(255);
        mSnoozeIconOpacityAnimator = getIconOpacityAnimator(mFragment.getSnoozeIcon());
        mDismissIconOpacityAnimator = getIconOpacityAnimator(mFragment.getDismissIcon());
    }

    /**
     * Animates parallax effect back to initial position.
     */
    private void startParallaxRevertAnimator() {
        // Takes the background from its current x back to getInitialBgX, undoing any offset the
        // peek parallax moves left behind.
        mParallaxRevertAnimator = ObjectAnimator.ofFloat(
                mFragment.getBackground(),
                "x",
                new float[] {
                        mFragment.getBackground().getX(),
                        mState.getInitialBgX()
                });
        mParallaxRevertAnimator.setDuration(REVERT_ANIMATION_DURATION);
        mParallaxRevertAnimator.start();
    }

    /**
     * Schedule a {@link Runnable} that runs with a delay. If runnable still exists,
     * then it'll repeat.
     */
    public void schedulePeekAnimator() {
        // Only a state that allows peeking schedules anything; otherwise mAnimatePeek and
        // mPeekRunner stay as they were. The first step moves the dismiss action by getPeekWidth
        // with willBeHidden false, so the cycle begins with an outward move after a 1000 ms wait.
        if (mState.shouldStartPeekAnimator()) {
            mAnimatePeek = true;
            mPeekRunner = new MoveRunner(
                    mFragment.getDismissAction(),
                    mFragment.getSnoozeAction(),
                    mState.getPeekWidth(),
                    mState.getPeekParallaxWidth(),
                    false);
            // Only this first runner is kept in mPeekRunner, and it is the one stopAnimate removes
            // from the handler.
            mHandler.postDelayed(mPeekRunner, PEEK_MAX_WAIT_TIME);
        }
    }

    /**
     * Runs a peek animator.
     * @param current        the current view that will be animated.
     * @param next           the view that is animated in the following peek step.
     * @param xBy            the horizontal movement around x axis.
     * @param parallaxBy     the width of parallax action
     * @param willEndHidden  true if this move returns the view to its resting position.
     */
    private void runPeekAnimator(final View current,
            final View next,
            final float xBy,
            final float parallaxBy,
            final boolean willEndHidden) {
        // Checked again when the step actually runs, because a runner posted by
        // PeekAnimatorListener may run after stopAnimate.
        if (shouldRunPeekAnimator()) {
            float currentX = current.getX();
            // The target is relative to the view's present x, so an outward step of +w followed by
            // the reverse step of -w lands back at the start, e.g. x 20 and w 10 gives 20 to 30,
            // then 30 to 20, as long as both steps run to the end.
            mPeekAnimator = ObjectAnimator.ofFloat(
                    current,
                    "x",
                    new float[] { currentX, currentX + xBy });
            mPeekAnimator.setDuration(IMMEDIATE_ACTION_DURATION);
            // The listener keeps the same arguments and decides the next step when this move ends;
            // the cycle continues only through this listener.
            mPeekAnimator.addListener(new PeekAnimatorListener(
                            current, next, xBy, parallaxBy, mHandler, willEndHidden));
            mPeekAnimator.start();

            // The background moves by parallaxBy over the same 200 ms in step with the icon, and
            // the fragment vibrates for the same time.
            float backgroundX = mFragment.getBackground().getX();
            mParallaxAnimator = ObjectAnimator.ofFloat(
                    mFragment.getBackground(),
                    "x",
                    new float[] { backgroundX, backgroundX + parallaxBy }
            );
            mParallaxAnimator.setDuration(IMMEDIATE_ACTION_DURATION);
            mParallaxAnimator.start();
            mFragment.vibrate(IMMEDIATE_ACTION_DURATION);
        }
    }

    /**
     * @return returns true if parent animation that runs peek, should run.
     */
    public boolean shouldRunPeekAnimator() {
        return mAnimatePeek;
    }

    /**
     * Creates and starts a horizontal animator for a {@link View} that animates "x" property
     * of a given {@link View} to toX.
     *
     * @param view     the view that is animated.
     * @param toX      the destination location for x-axis.
     * @param listener the listener that is interested in animation end event. null if none.
     * @return instance of a {@link ObjectAnimator}.
     */
    private ObjectAnimator createHorizontalAnimator(
            final View view,
            float toX,
            Animator.AnimatorListener listener) {
        // Starts from the view's current x rather than a stored value, so a call made during
        // another move continues from where the view is. The listener is added before start.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view,
                "x",
                new float[] {
                        view.getX(),
                        toX
                });
        objectAnimator.setDuration(FINISH_ANIMATION_DURATION);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Creates and starts an animator that animates "circleRadius" property of a
     * custom {@link View}.
     *
     * @param actionCircleView the animated {@link View}.
     * @param startValue       the starting value for radius.
     * @param endValue         the ending value for radius.
     * @return instance of a {@link ObjectAnimator}.
     */
    private static ObjectAnimator createCircleAnimator(
            final View actionCircleView,
            float startValue,
            float endValue) {
        // ObjectAnimator finds the setter by property name, so the view must have a
        // setCircleRadius(float) method; both end values are given, so no getter is read.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                actionCircleView,
                "circleRadius",
                new float[] { startValue, endValue });
        objectAnimator.setDuration(CIRCLE_ANIMATION_DURATION);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Animates the lighting value of the background with {@link ObjectAnimator}.
     *
     * @param endValue the target lighting effect.
     * @return instance of a {@link ObjectAnimator}.
     */
    private ObjectAnimator createLightingAnimator(int endValue) {
        // The int property lighting needs a setLighting(int) setter on the background view; the
        // start value comes from getCurrentOpacity(1f, 40) on PositioningState.
        ObjectAnimator lightingAnimator = ObjectAnimator.ofInt(
                mFragment.getBackground(),
                "lighting",
                new int[] {
                        mState.getCurrentOpacity(1f, 40), endValue });
        lightingAnimator.setDuration(REVERT_ANIMATION_DURATION);
        lightingAnimator.start();
        return lightingAnimator;
    }

    /**
     * Animates the opacity value of a {@link View} to initial value.
     *
     * @param view the {@link View} to be animated.
     * @return instance of a {@link ObjectAnimator}.
     */
    private static ObjectAnimator getIconOpacityAnimator(View view) {
        // Goes from the current alpha to fully opaque in 300 ms, e.g. an icon faded to 0.4 during
        // a drag is restored to 1.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view,
                "alpha",
                new float[] { view.getAlpha(), 1f });
        objectAnimator.setDuration(REVERT_ANIMATION_DURATION);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * One peek step: it holds the arguments for runPeekAnimator so the step can be posted to the
     * handler and run later.
     */
    class MoveRunner implements Runnable {
        private final View mCurrent;
        private final View mNext;
        private final float mXBy;
        private final float mParallaxBy;
        private final boolean mWillBeHidden;

        MoveRunner(View current, View next, float xBy, float parallaxBy, boolean willBeHidden) {
            mCurrent = current;
            mNext = next;
            mXBy = xBy;
            mParallaxBy = parallaxBy;
            mWillBeHidden = willBeHidden;
        }

        @Override
        public void run() {
            runPeekAnimator(mCurrent, mNext, mXBy, mParallaxBy, mWillBeHidden);
        }
    }

    /**
     * Peek animator listener to define repeating behavior of a peek animation.
     */
    class PeekAnimatorListener extends SimpleAnimatorListener {
        private final View mCurrent;
        private final View mNext;
        private final float mXBy;
        private final Handler mHandler;
        private final float mParallaxBy;
        private final boolean mWillEndHidden;

        public PeekAnimatorListener(View current,
                View next,
                float xBy,
                float parallaxBy,
                Handler handler,
                boolean willEndHidden) {
            super();
            mCurrent = current;
            mNext = next;
            mXBy = xBy;
            mHandler = handler;
            mParallaxBy = parallaxBy;
            mWillEndHidden = willEndHidden;
        }

        /**
         * Decides animation direction and schedules a runnable.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            // Does nothing once peeking has stopped, which is what ends the cycle.
            if (shouldRunPeekAnimator()) {
                // Trace with dismiss D, snooze S and peek width w: D moves +w, after 100 ms D
                // moves -w back, after 400 ms S moves -w, after 100 ms S moves +w back, after 400
                // ms D moves +w again, and the background follows with the matching parallax each
                // time.
                int timeToWait = mWillEndHidden
                        ? ANIMATE_PEEK_PAUSE_DELAY
                        : ANIMATE_PEEK_REVERSE_DELAY;
                if (mWillEndHidden) {
                    // The other view takes over with the values of the move just finished, which
                    // were negated for the return, so its outward move has the opposite sign of
                    // the previous view's outward move.
                    mHandler.postDelayed(
                            new MoveRunner(
                                    mNext,
                                    mCurrent,
                                    mXBy,
                                    mParallaxBy,
                                    false),
                            timeToWait);
                } else {
                    // The same view moves back by the negated distance and is marked to end
                    // hidden, so its end brings the longer pause and the switch to the other view.
                    mHandler.postDelayed(
                            new MoveRunner(
                                    mCurrent,
                                    mNext,
                                    -mXBy,
                                    -mParallaxBy,
                                    true),
                            timeToWait);
                }
            }
        }
    }
}
