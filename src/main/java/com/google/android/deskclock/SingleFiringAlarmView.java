package com.google.android.deskclock;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Vibrator;
import android.support.wearable.view.SimpleAnimatorListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextClock;
import android.widget.TextView;

/**
 * Complicated view for showing a firing alarm on the Android Wear platform.
 * This view only supports single alarm firing.
 */
public class SingleFiringAlarmView extends FrameLayout implements FiringView,
        SwipeListener.SwipeListenerHandler, ViewTreeObserver.OnPreDrawListener {

    private final Positions mPos = new Positions();
    private final RingAnimator mRingAnimator = new RingAnimator();

    private View mSnoozeIcon;
    private View mDismissIcon;
    private LightedImageView mBackground;
    private PendingIntent mSnoozeIntent;

    // Child views to track motion events for
    private AlarmActionLayout mSnoozeAction;
    private AlarmActionLayout mDismissAction;

    private SwipeListener mSwipeListener;

    private Vibrator mVibrator;

    private boolean mVibrate;

    public SingleFiringAlarmView(Context context) {
        super(context);
    }

    public SingleFiringAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleFiringAlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mSnoozeIcon = findViewById(R.id.snooze_icon);
        mDismissIcon = findViewById(R.id.dismiss_icon);
        mBackground = (LightedImageView) findViewById(R.id.background);
        mSnoozeAction = (AlarmActionLayout) findViewById(R.id.alarm_snooze);
        mDismissAction = (AlarmActionLayout) findViewById(R.id.alarm_dismiss);
        mSwipeListener = new SwipeListener(this);
        setOnTouchListener(mSwipeListener);

        TextClock clock = (TextClock) findViewById(R.id.title);
        CharSequence clockFormat12Hour = clock.getFormat12Hour();
        clock.setFormat12Hour(AlarmUtil.getAdjustedAlarmTimeFormat(getContext(),
                clockFormat12Hour.toString()));

        final Resources res = getResources();
        mPos.setInitialBgX((int) mBackground.getX());
        mPos.setPeekWidth(res.getDimension(R.dimen.alarm_action_peek_width));
        mPos.setInitialCircleRadius(res.getDimension(R.dimen.alarm_action_circle_radius));
        mPos.setPeekParallaxWidth(res.getDimension(R.dimen.alarm_action_peek_parallax_width));
        mPos.setSwipeParallaxWidth(res.getDimension(R.dimen.alarm_action_swipe_parallax_width));
    }

    @Override
    public void onInitialize(Context context, AlarmsAndTimersModel model, Intent data) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        TextView label = (TextView) findViewById(R.id.label);
        // Only the first alarm in the model is shown.
        label.setText(model.getAlarm(0).getAlarmLabel());

        // getParcelableExtra gives null when the intent lacks this extra, and the value is passed
        // as is to snooze().
        mSnoozeIntent = (PendingIntent) data.getParcelableExtra("com.google.android.deskclock.SNOOZE_OP");
    }

    @Override
    public void onStartFiring(boolean vibrate) {
        mVibrate = vibrate;
        // Positions depend on laid-out bounds, so they are computed in onPreDraw rather than here.
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onStopFiring() {
        // Also removed here in case no frame was drawn after onStartFiring.
        getViewTreeObserver().removeOnPreDrawListener(this);
        mRingAnimator.stop();
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        // The SwipeListener needs to know the current rotation so it can transform motion events
        // into the Drawer coordinates accurately
        mSwipeListener.setRotation((int) rotation);
    }

    @Override
    public boolean canScrollHorizontally (int direction) {
        return true;
    }

    /**
     * Runs on the first frame after onStartFiring, when the action layouts have their laid-out
     * bounds. It parks both actions off to the sides, then removes itself so the positions are
     * computed once before ringing is scheduled.
     */
    @Override
    public boolean onPreDraw() {
        if (getViewTreeObserver().isAlive()) {
            final Resources res = getResources();
            float circleWidth = mPos.getInitialCircleRadius();
            float margin = res.getDimension(R.dimen.alarm_action_circle_margin);
            float left = mDismissAction.getLeft();
            float right = mDismissAction.getRight();
            float centerX = (left + right) / 2;
            // Parks dismiss half its width plus one radius to the left. Example: left 0, right 320
            // and radius 40 give 0 - 160 - 40 = -200.
            mPos.setInitialLeftCircleX((int) (left - centerX - circleWidth));
            mDismissAction.setX(mPos.getInitialLeftCircleX());

            left = mSnoozeAction.getLeft();
            right = mSnoozeAction.getRight();
            centerX = (left + right) / 2;
            // Mirror of the dismiss case. With left 0, right 320 and radius 40, snooze sits at 320
            // - 160 + 40 = 200.
            mPos.setInitialRightCircleX((int) (right - centerX + circleWidth));
            mSnoozeAction.setX(mPos.getInitialRightCircleX());

            left = getLeft();
            right = getRight();
            centerX = (left + right) / 2;
            // This view's horizontal center in parent coordinates. A circle slid in farther than
            // this value is carried through to its action when the finger lifts.
            mPos.setCircleGrowthPoint((int) centerX);
            // Radius added at full slide-in, leaving a margin at the edge. Example: center 160,
            // radius 40 and margin 10 give a delta of 110, so the circle grows to 150.
            mPos.setFinalCircleRadiusDelta(centerX - circleWidth - margin);

            getViewTreeObserver().removeOnPreDrawListener(this);
            mRingAnimator.scheduleRingAnimation();
        }
        return true;
    }

    @Override
    public void handleActionDown() {
        // Stops the peek cycle and vibration so they do not move the views while the finger does.
        mRingAnimator.stop();
        // Recorded so the swipe handlers keep the background from jumping back past where a peek
        // parallax left it.
        mPos.setStartBgX((int) mBackground.getX());
    }

    @Override
    public void handleActionUp() {
         mRingAnimator.start();
    }

    /**
     * On moving a circle updates its position and size and the icon opacity. It also
     * moves the background sideways if appropriate.
     */
    @Override
    public void handleHorizontalSwipe(float distanceX, float containerSize) {
        // A distanceX of 0 goes to the left handler, whose clamps keep the actions in place.
        if (distanceX > 0) {
           handleHorizontalSwipeRight(distanceX);
        } else {
           handleHorizontalSwipeLeft(distanceX);
        }
        setBackgroundDimming();
    }

    /**
     * Set Background Opacity.
     */
    private void setBackgroundDimming() {
        float fadeFactor = 1; // fully dim the whole background
        int fadedOpacity = 40;
        int opacity = mPos.getCurrentOpacity(fadeFactor, fadedOpacity);
        // -1 means neither action has moved from rest, and the current lighting is left as it is.
        if (opacity == -1) {
            return;
        }
        mBackground.setLighting(opacity);
    }

    private void handleHorizontalSwipeRight(float distanceX) {
        float circleX = mSnoozeAction.getX();
        // Read before the action is moved, so the icon alpha and background below follow the
        // previous event's position, while the radius is computed after the move.
        float buttonFactor = mPos.getButtonVisibilityFactor();
        // The -1 "nothing moved" value counts as no slide-in here.
        if (buttonFactor == -1) buttonFactor = 0;
        if (circleX < mPos.getInitialRightCircleX()) {
            // moving snooze back into place
            mSnoozeAction.setX(Math.min(circleX + distanceX, mPos.getInitialRightCircleX()));
            mSnoozeAction.setCircleRadius(mPos.calculateRightCircleRadius());
            mDismissIcon.setAlpha(1 - buttonFactor);
            float newXBg = mPos.getInitialBgX() - mPos.getSwipeParallaxWidth() * buttonFactor;
            // Raises the floor used by the dismiss branch to the background's current position, so
            // the background keeps moving right from where it is once snooze is back.
            mPos.setStartBgX((int) Math.max(newXBg, mPos.getStartBgX()));
            mBackground.setX(newXBg);
        } else {
            // sliding in dismiss button from the left
            mDismissAction.setX(Math.min(mDismissAction.getX() + distanceX, 0));
            mDismissAction.setCircleRadius(mPos.calculateLeftCircleRadius());
            mSnoozeIcon.setAlpha(1 - buttonFactor);
            float newXBg = mPos.getInitialBgX() + mPos.getSwipeParallaxWidth() * buttonFactor;
            // Never left of mStartBgX, so the background does not jump back from where the
            // touch-down or the returning snooze left it.
            mBackground.setX(Math.max(newXBg, mPos.getStartBgX()));
        }
    }

    /**
     * Mirror of handleHorizontalSwipeRight with the roles of the two actions and the clamp
     * directions swapped.
     */
    private void handleHorizontalSwipeLeft(float distanceX) {
        float circleX = mDismissAction.getX();
        float buttonFactor = mPos.getButtonVisibilityFactor();
        if (buttonFactor == -1) buttonFactor = 0;
        if (circleX > mPos.getInitialLeftCircleX()) {
            // moving dismiss back into place
            mDismissAction.setX(Math.max(circleX + distanceX, mPos.getInitialLeftCircleX()));
            mDismissAction.setCircleRadius(mPos.calculateLeftCircleRadius());
            mSnoozeIcon.setAlpha(1 - buttonFactor);
            float newXBg = mPos.getInitialBgX() + mPos.getSwipeParallaxWidth() * buttonFactor;
            mPos.setStartBgX((int) Math.min(newXBg, mPos.getStartBgX()));
            mBackground.setX(newXBg);
        } else {
            // sliding in snooze button from the right
            mSnoozeAction.setX(Math.max(mSnoozeAction.getX() + distanceX, 0));
            mSnoozeAction.setCircleRadius(mPos.calculateRightCircleRadius());
            mDismissIcon.setAlpha(1 - buttonFactor);
            float newXBg = mPos.getInitialBgX() - mPos.getSwipeParallaxWidth() * buttonFactor;
            mBackground.setX(Math.min(newXBg, mPos.getStartBgX()));
        }
    }

    /**
     * Holds positions and cached widths of the alarms while their state is
     * changing.
     */
    private class Positions {
        /* Stores the initial x position of the background. */
        private int mInitialBgX;

        /* Stores x position of the background when there is a touch down. */
        private int mStartBgX;

        /* Stores the dismiss drawer x position on the left side. */
        private int mInitialLeftCircleX;

        /* Stores the snooze drawer x position on the right side. */
        private int mInitialRightCircleX;

        /* Stores the initial circle radius. */
        private float mInitialCircleRadius;

        /*
         * Stores the delta to be applied progressively on the circle radius
         * when it changes its size.
         */
        private float mFinalCircleRadiusDelta;

        /* Background parallax width when peeking action details */
        private float mPeekParallaxWidth;

        /* Background parallax width when swipe action details */
        private float mSwipeParallaxWidth;

        /* Center X Point on which the circle grows */
        private int mCircleGrowthPoint;

        /* Width for the drawer when it peeks. */
        private float mPeekWidth;

        /**
         * Returns alarms are on the packed ready state.
         */
        private boolean shouldStartRingAnimator() {
            // True when both actions are at or beyond their parked positions, that is, nothing has
            // been slid in.
            return mDismissAction.getX() <= getInitialLeftCircleX()
                    && mSnoozeAction.getX() >= getInitialRightCircleX();
        }

        /**
         * Returns how far the swiped action has slid in, or -1 if neither has moved.
         */
        private float getButtonVisibilityFactor() {
            // Both directions divide by the snooze rest position. Example: rest at 200 and dismiss
            // moved from -200 to -100 give 100 / 200 = 0.5. Dismiss is tested first, so if both
            // have moved only its distance counts.
            float numerator;
            float denominator;

            if (mDismissAction.getX() > getInitialLeftCircleX()) {
                // sliding in from left to right
                numerator = mDismissAction.getX() - getInitialLeftCircleX();
                denominator = getInitialRightCircleX();
            } else if (mSnoozeAction.getX() < getInitialRightCircleX()) {
                // sliding in from right to left
                numerator = getInitialRightCircleX() - mSnoozeAction.getX();
                denominator = getInitialRightCircleX();
            } else {
                return -1;
            }
            // The swipe handlers clamp both actions at x 0, so with the parked positions from
            // onPreDraw the factor tops out at 1.
            return numerator / denominator;
        }

        /**
         * Returns the background opacity for the current docking position of
         * the circle drawers, or -1 if neither has moved.
         */
        private int getCurrentOpacity(float fadeFactor, int fadedTransparency) {
            return getCurrentOpacityForCallAction(fadeFactor, fadedTransparency);
        }

        private int getCurrentOpacityForCallAction(float fadeFactor, int fadedTransparency) {
            final float factor = getButtonVisibilityFactor();
            if (factor == -1) return -1;
            // Maps a factor from 0 to 1 onto opacity from 255 down to fadedTransparency. Example
            // with 40: factor 0.5 gives (int) (215 * 0.5) + 40 = 147, and any factor of 1 or more
            // gives 40.
            return (int) ((255 - fadedTransparency) *
                    Math.max(0, 1 - fadeFactor * factor)) + fadedTransparency;
        }

        private boolean isRightBeyondGrowthPoint() {
            // Compares how far snooze has slid in with the growth point value. Example: rest 200
            // and growth point 160, so snooze at x 30 has slid 170 and passes.
            return (getInitialRightCircleX() - mSnoozeAction.getX()) > getCircleGrowthPoint();
        }

        private boolean isLeftBeyondGrowthPoint() {
            return (mDismissAction.getX() - getInitialLeftCircleX()) > getCircleGrowthPoint();
        }

        /**
         * Fair conditions to start the RingAnimator.
         */
        private boolean shouldReturnAndStartRinging() {
            // True when neither or both circles are past the growth point.
            if(!isRightBeyondGrowthPoint() && !isLeftBeyondGrowthPoint()) return true;
            if(isRightBeyondGrowthPoint()) {
                return isLeftBeyondGrowthPoint();
            } else {
                return false;
            }
        }


        /**
         * Left and right use the same factor, so both give the same radius for a given slide.
         * Example: factor 0.5, radius 40 and delta 110 give 95.
         */
        private float calculateLeftCircleRadius() {
            final float factor = getButtonVisibilityFactor();
            if (factor == -1) return getInitialCircleRadius();
            return getInitialCircleRadius() + getFinalCircleRadiusDelta() * factor;
        }

        private float calculateRightCircleRadius() {
            final float factor = getButtonVisibilityFactor();
            if (factor == -1) return getInitialCircleRadius();
            return getInitialCircleRadius() + getFinalCircleRadiusDelta() * factor;
        }

        private int getInitialLeftCircleX() {
            return mInitialLeftCircleX;
        }

        private void setInitialLeftCircleX(int initialLeftCircleX) {
            mInitialLeftCircleX = initialLeftCircleX;
        }

        private int getInitialRightCircleX() {
            return mInitialRightCircleX;
        }

        private void setInitialRightCircleX(int initialRightCircleX) {
            mInitialRightCircleX = initialRightCircleX;
        }

        private int getInitialBgX() {
            return mInitialBgX;
        }

        private void setInitialBgX(int initialBgX) {
            mInitialBgX = initialBgX;
        }

        private void setStartBgX(int bgStartX) {
            mStartBgX = bgStartX;
        }

        private int getStartBgX() {
            return mStartBgX;
        }

        private int getCircleGrowthPoint() {
            return mCircleGrowthPoint;
        }

        private void setCircleGrowthPoint(int circleGrowthPoint) {
            mCircleGrowthPoint = circleGrowthPoint;
        }

        private float getInitialCircleRadius() {
            return mInitialCircleRadius;
        }

        private void setInitialCircleRadius(float initialCircleWidth) {
            mInitialCircleRadius = initialCircleWidth;
        }

        private float getFinalCircleRadiusDelta() {
            return mFinalCircleRadiusDelta;
        }

        private void setFinalCircleRadiusDelta(float finalCircleRadiusDelta) {
            mFinalCircleRadiusDelta = finalCircleRadiusDelta;
        }

        private float getPeekWidth() {
            return mPeekWidth;
        }

        private void setPeekWidth(float peekWidth) {
            mPeekWidth = peekWidth;
        }

        private float getPeekParallaxWidth() {
            return mPeekParallaxWidth;
        }

        private void setPeekParallaxWidth(float peekBgDrawerParallaxTranslation) {
            mPeekParallaxWidth = peekBgDrawerParallaxTranslation;
        }

        private float getSwipeParallaxWidth() {
            return mSwipeParallaxWidth;
        }

        private void setSwipeParallaxWidth(float bgDrawerParallaxXTranslation) {
            mSwipeParallaxWidth = bgDrawerParallaxXTranslation;
        }
    }

    /**
     * Ring animation class. When this is running over a fully docked circle
     * enabled state, parallax background and circle translation animation is
     * running to indicate user it is enabled.
     */
    private class RingAnimator {
        private ObjectAnimator mLeftFinishAnimator;
        private ObjectAnimator mRightFinishAnimator;
        private ObjectAnimator mLeftRadiusAnimator;
        private ObjectAnimator mRightRadiusAnimator;
        private ObjectAnimator mLightingAnimator;
        private ObjectAnimator mPeekAnimator;
        private ObjectAnimator mParallaxAnimator;
        private ObjectAnimator mParallaxRevertAnimator;
        private ObjectAnimator mSnoozeIconOpacityAnimator;
        private ObjectAnimator mDismissIconOpacityAnimator;
        private boolean mAnimateRing;

        private final Handler mHandler = new Handler();

        private RingRunner mPeekRunner = null;

        /**
         * Stops all running animations and the vibration.
         */
        private void stop() {
            // Cleared before the cancels below because cancelling mPeekAnimator still calls
            // RingAnimatorListener.onAnimationEnd, which must see the flag off so it posts no
            // further step.
            mAnimateRing = false;
            // Only the first runner is held here. The runners that RingAnimatorListener posts
            // later are not held, so every queued runner is removed from the handler.
            mHandler.removeCallbacksAndMessages(null);
            mPeekRunner = null;
            if (mPeekAnimator != null) mPeekAnimator.cancel();
            if (mLeftFinishAnimator != null) mLeftFinishAnimator.cancel();
            if (mRightFinishAnimator != null) mRightFinishAnimator.cancel();
            if (mLeftRadiusAnimator != null) mLeftRadiusAnimator.cancel();
            if (mRightRadiusAnimator != null) mRightRadiusAnimator.cancel();
            if (mLightingAnimator != null) mLightingAnimator.cancel();
            if (mParallaxAnimator != null) mParallaxAnimator.cancel();
            if (mSnoozeIconOpacityAnimator != null) mSnoozeIconOpacityAnimator.cancel();
            if (mDismissIconOpacityAnimator != null) mDismissIconOpacityAnimator.cancel();
            if (mParallaxRevertAnimator != null) mParallaxRevertAnimator.cancel();
            // mVibrator is obtained in onInitialize and is used only when mVibrate is set.
            if (mVibrate) mVibrator.cancel();
        }

        /**
         * Called when a swipe ends. If a circle has passed the growth point it
         * is animated to the finished state, otherwise the circles are animated
         * back to the fully docked, ringing state.
         */
        private void start() {
            // Checked in this order. At rest, ringing resumes. With only dismiss past the growth
            // point, it dismisses. With snooze past it, including when both are, it snoozes.
            // Otherwise both return.
            if (mPos.shouldStartRingAnimator()) {
                scheduleRingAnimation();
            } else if (mPos.isLeftBeyondGrowthPoint() && !mPos.isRightBeyondGrowthPoint()) {
                startLeftFullAnimator();
                startRightReturnAnimator(null);
            } else if (mPos.isRightBeyondGrowthPoint()) {
                startRightFullAnimator();
                startLeftReturnAnimator(null);
            } else if (mPos.shouldReturnAndStartRinging()) {
                startReturnAnimationsAndStartPeeking();
            }
        }

        /**
         * Returns the circles to rest when the swipe was not enough, then
         * resumes ringing.
         */
        private void startReturnAnimationsAndStartPeeking() {
            final Animator.AnimatorListener returnAnimImplListener = new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both return animators carry this listener, so it fires twice. Once the first
                    // call has scheduled ringing, the flag keeps the second from posting another
                    // runner.
                    if (!mAnimateRing)
                        scheduleRingAnimation();
                }
            };
            startRightReturnAnimator(returnAnimImplListener);
            startLeftReturnAnimator(returnAnimImplListener);
            startOpacityRevertAnimator();
            startParallaxRevertAnimator();
        }

        /**
         * Animates the dismiss circle fully open and dismisses the alarm when
         * done.
         */
        private void startLeftFullAnimator() {
            mLeftFinishAnimator = createHorizontalAnimator(mDismissAction, 0,
                    new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // onAnimationEnd also runs when the animator is cancelled, so a stop()
                            // during this 300 ms slide still dismisses the alarm.
                            AlarmsAndTimersUI mAlarmsAndTimersUI = AlarmsAndTimersUI.getInstance();
                            mAlarmsAndTimersUI.dismiss();
                        }
                    });
            mLeftRadiusAnimator = createCircleAnimator(mDismissAction,
                    mDismissAction.getCircleRadius(), 800);
        }

        /**
         * Animates the snooze circle fully open and snoozes the alarm when
         * done.
         */
        private void startRightFullAnimator() {
            mRightFinishAnimator = createHorizontalAnimator(mSnoozeAction, 0,
                    new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // As with dismiss, a cancel during the slide still snoozes, using the
                            // intent read in onInitialize.
                            AlarmsAndTimersUI mAlarmsAndTimersUI = AlarmsAndTimersUI.getInstance();
                            mAlarmsAndTimersUI.snooze(mSnoozeIntent);
                        }
                    });
            mRightRadiusAnimator = createCircleAnimator(mSnoozeAction,
                    mSnoozeAction.getCircleRadius(), 800);
        }

        /**
         * Animates the circle back to its initial position and radius.
         */
        private void startLeftReturnAnimator(Animator.AnimatorListener finishImplListener) {
            mLeftFinishAnimator = createHorizontalAnimator(mDismissAction,
                    mPos.getInitialLeftCircleX(), finishImplListener);
            mLeftRadiusAnimator = createCircleAnimator(mDismissAction,
                    mDismissAction.getCircleRadius(), mPos.getInitialCircleRadius());
        }

        private void startRightReturnAnimator(Animator.AnimatorListener finishImplListener) {
            mRightFinishAnimator = createHorizontalAnimator(mSnoozeAction,
                    mPos.getInitialRightCircleX(), finishImplListener);
            mRightRadiusAnimator = createCircleAnimator(mSnoozeAction,
                    mSnoozeAction.getCircleRadius(), mPos.getInitialCircleRadius());
        }


        /**
         * Start lighting up the background, returning it to an opaque state.
         * Also makes the dismiss/snooze icons fade in, since they are no longer
         * focused.
         */
        private void startOpacityRevertAnimator() {
            mLightingAnimator = createLightingAnimator(255);
            mSnoozeIconOpacityAnimator = getIconOpacityAnimator(mSnoozeIcon);
            mDismissIconOpacityAnimator = getIconOpacityAnimator(mDismissIcon);
        }

        private void startParallaxRevertAnimator() {
            mParallaxRevertAnimator = ObjectAnimator.ofFloat(
                    mBackground, "x", mBackground.getX(), mPos.getInitialBgX());
            mParallaxRevertAnimator.setDuration(300);
            mParallaxRevertAnimator.start();
        }

        /**
         * Schedule the next animation cycle to a timer handler. Ringing will
         * only proceed if they are ready to be packed by invoking a peeking
         * state action, characterized by a slight slide and parallax effect to
         * indicate it has been enabled.
         */
        private void scheduleRingAnimation() {
            // Posts only when both actions are at or beyond their rest positions. Otherwise
            // nothing is scheduled and mAnimateRing keeps its value.
            if(mPos.shouldStartRingAnimator()) {
                mAnimateRing = true;
                mPeekRunner = new RingRunner(
                        mDismissAction, mSnoozeAction, mPos.getPeekWidth(),
                        mPos.getPeekParallaxWidth(), false);
                // The first peek starts 1000 ms later, with dismiss moving right by the peek
                // width.
                mHandler.postDelayed(mPeekRunner, 1000);
            }
        }

        /**
         * Run peek animation coupled with parallax background animation.
         */
        private void runRingAnimator(
                View current, View next, float xDelta, float parallaxDelta, boolean hide) {
            // Runners still queued after stop() arrive here and return without animating.
            if (shouldRunRingAnimator()) {
                float startX = current.getX();
                mPeekAnimator = ObjectAnimator
                        .ofFloat(current, "x", startX, startX + xDelta);
                mPeekAnimator.setDuration(200);
                mPeekAnimator.addListener(new RingAnimatorListener(
                        current, next, xDelta, parallaxDelta, mHandler, hide));
                mPeekAnimator.start();

                startX = mBackground.getX();
                mParallaxAnimator = ObjectAnimator
                        .ofFloat(mBackground, "x", startX, startX + parallaxDelta);
                mParallaxAnimator.setDuration(200);
                mParallaxAnimator.start();

                // One 200 ms pulse per peek step, matching the slide duration.
                if(mVibrate) mVibrator.vibrate(200, Constants.ALARM_AUDIO_ATTRIBUTES);
            }
        }

        private boolean shouldRunRingAnimator() {
            return mAnimateRing;
        }

        private class RingRunner implements Runnable {
            private final View mCurrent;
            private final View mNext;
            private final float mXBy;
            private final float mParallaxBy;
            private final boolean mWillBeHidden;

            RingRunner(
                    View current, View next, float xBy, float parallaxBy, boolean willBeHidden) {
                mCurrent = current;
                mNext = next;
                mXBy = xBy;
                mParallaxBy = parallaxBy;
                mWillBeHidden = willBeHidden;
            }

            @Override
            public void run() {
                runRingAnimator(mCurrent, mNext, mXBy, mParallaxBy, mWillBeHidden);
            }
        }

        private class RingAnimatorListener extends SimpleAnimatorListener {
            private final View mCurrent;
            private final View mNext;
            private final float mXBy;
            private final Handler mHandler;
            private final float mParallaxBy;
            private final boolean mWillEndHidden;

            public RingAnimatorListener(View current, View next, float xBy,
                    float parallaxBy, Handler handler, boolean willEndHidden) {
                mCurrent = current;
                mNext = next;
                mXBy = xBy;
                mHandler = handler;
                mParallaxBy = parallaxBy;
                mWillEndHidden = willEndHidden;

            }

            /**
             * The peek alternates sides. A visible step (hide false) is followed after 100 ms by
             * the same view sliding back by the negated deltas with hide true. A hidden step is
             * followed after 400 ms by the other view moving by those already negated deltas. With
             * peek width p this gives dismiss +p, dismiss -p, snooze -p, snooze +p, then dismiss
             * +p again.
             */
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!shouldRunRingAnimator())
                    return;
                int delay = 100;
                if (mWillEndHidden)
                    delay = 400;
                RingRunner animateBack;
                if (mWillEndHidden) {
                    animateBack = new RingRunner(mNext, mCurrent, mXBy, mParallaxBy, false);
                } else {
                    animateBack =
                            new RingRunner(mCurrent, mNext, -mXBy, -mParallaxBy, true);
                }
                mHandler.postDelayed(animateBack, delay);
            }
        }

        /**
         * Creates a horizontal animator from the given current location to
         * final x position. An optional animator listener is notified when the
         * animation finishes.
         */
        private ObjectAnimator createHorizontalAnimator(View target, float xPos,
                Animator.AnimatorListener finishImplListener) {
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(
                    target, "x", target.getX(), xPos).setDuration(300);
            if (finishImplListener != null)
                xAnimator.addListener(finishImplListener);
            xAnimator.start();
            return xAnimator;
        }

        private ObjectAnimator createCircleAnimator(View target, float initialRadius,
                float finalRadius) {
            // "circleRadius" is set by reflection, so AlarmActionLayout needs
            // setCircleRadius(float). Renaming that setter stops this animation.
            ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(
                    target, "circleRadius", initialRadius, finalRadius).setDuration(500);
            radiusAnimator.start();
            return radiusAnimator;
        }

        /**
         * Creates the animator that brings the ring's background back to an
         * opaque state.
         */
        private ObjectAnimator createLightingAnimator(int finalLighting) {
            float fadeFactor = 1;
            int fadedOpacity = 40;
            // Starts from the same dimming formula as setBackgroundDimming, so the animation picks
            // up where the swipe left the lighting.
            int currentOpacity = mPos.getCurrentOpacity(fadeFactor, fadedOpacity);
            // "lighting" is set by reflection through LightedImageView.setLighting(int).
            ObjectAnimator bgLightingAnimator = ObjectAnimator.ofInt(
                    mBackground, "lighting", currentOpacity, finalLighting).setDuration(300);
            bgLightingAnimator.start();
            return bgLightingAnimator;
        }

        /**
         * Make the icon fade back in to full opacity, returning it to initial
         * state.
         */
        private ObjectAnimator getIconOpacityAnimator(View icon) {
            ObjectAnimator iconOpacityAnimator = ObjectAnimator.ofFloat(
                    icon, "alpha", icon.getAlpha(), 1).setDuration(300);
            iconOpacityAnimator.start();
            return iconOpacityAnimator;
        }
    }
}
