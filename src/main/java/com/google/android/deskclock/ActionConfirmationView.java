/*
 * Shows a confirmation prompt with a set icon, an edit icon and a surrounding container, and
 * reports the user's choice to the hosting Context when that Context implements the listener
 * interface. startConfirmation runs a four-second countdown on the set icon's progress ring, and
 * the view confirms automatically when the countdown ends. Tapping the set icon confirms and
 * tapping the edit icon asks to edit. A tap on the container stops the countdown and leaves the
 * prompt waiting for the user. mIsConfirmed keeps a confirmation from being reported twice.
 */
package com.google.android.deskclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class ActionConfirmationView extends FrameLayout implements
        View.OnClickListener {

    public interface ActionConfirmationViewListener {
        public void onEdit(ActionConfirmationView view);

        public void onConfirm(ActionConfirmationView view);
    }

    private boolean mIsConfirmed;
    private boolean mWaitingForUser;
    private ActionConfirmationViewListener mListener;
    private Animator mCurrentAnimation;
    private CircledImageView mEditIcon;
    private CircledImageView mSetIcon;
    private View mContainer;

    public ActionConfirmationView(Context context) {
        this(context, null);
    }

    public ActionConfirmationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionConfirmationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.set_alarm_confirmation_view, this);
        mEditIcon = (CircledImageView) findViewById(R.id.edit_icon);
        mSetIcon = (CircledImageView) findViewById(R.id.set_icon);
        mContainer = findViewById(R.id.container);
        // Without a listener the view still updates its icons' clickability, but no result leaves
        // the view.
        mListener = getContext() instanceof ActionConfirmationViewListener ?
                (ActionConfirmationViewListener) getContext() : null;

        mSetIcon.setOnClickListener(this);
        mEditIcon.setOnClickListener(this);
        mContainer.setOnClickListener(this);
    }

    public void startConfirmation() {
        clearAnimation();
        mWaitingForUser = false;
        mSetIcon.setProgress(0);
        // Animates progress from 0 to 1 over 4000 ms, and the end listener below turns a finished
        // countdown into a confirmation.
        mCurrentAnimation = ObjectAnimator.ofFloat(mSetIcon, "progress", 1);
        mCurrentAnimation.setDuration(4000L);
        mCurrentAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                sendResult(true);
            }
        });
        mCurrentAnimation.start();
    }

    /**
     * Re-enables both icons, which onClick disables after a tap, so the prompt can be used again.
     */
    protected void onResume() {
        mSetIcon.setClickable(true);
        mEditIcon.setClickable(true);
    }

    private void sendResult(boolean isConfirm) {
        // A confirmation that was already sent is not sent again.
        if (mIsConfirmed && isConfirm) {
            return;
        }
        // An edit resets the flag to false, so a later confirmation is reported again and the set
        // icon becomes clickable again.
        mIsConfirmed = isConfirm;
        mSetIcon.setClickable(!mIsConfirmed);
        if (mListener == null) {
            return;
        }
        if (isConfirm) {
            mListener.onConfirm(this);
        } else {
            mListener.onEdit(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mSetIcon) {
            mSetIcon.setClickable(false);
            // Pausing leaves the ring at its current progress and keeps the animation from ending,
            // so its end listener does not send a second result.
            pauseAnimation();
            sendResult(true);
        } else if (view == mEditIcon) {
            mEditIcon.setClickable(false);
            pauseAnimation();
            sendResult(false);
        } else if (!mWaitingForUser){
            setUserInputMode();
            mContainer.setKeepScreenOn(false);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (mCurrentAnimation != null) {
            // Listeners are removed before cancel, because cancelling an ObjectAnimator fires
            // onAnimationEnd, which would otherwise confirm.
            mCurrentAnimation.removeAllListeners();
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }
        // Resets any vertical offset so the view starts again from its resting position.
        setTranslationY(0);
    }

    public void pauseAnimation() {
        if (mCurrentAnimation != null) {
            mCurrentAnimation.pause();
        }
    }

    /**
     * Clears all animations on this view and puts it into user input mode waiting for the user to
     * take action.
     */
    public void setUserInputMode() {
        clearAnimation();
        mWaitingForUser = true;
        mSetIcon.setProgress(0);
    }
}
