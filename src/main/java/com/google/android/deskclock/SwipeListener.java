package com.google.android.deskclock;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Detects horizontal swipes on a view and forwards them to a {@link SwipeListenerHandler},
 * taking the window rotation into account.
 */
class SwipeListener implements View.OnTouchListener {

    public interface SwipeListenerHandler {
        void handleHorizontalSwipe(float deltaX, float currentX);

        void handleActionDown();

        void handleActionUp();
    }

    // The last rotated X position of the touch, used to compute the swipe delta.
    private float mPrevPosition;

    // The rotation of the window in degree.
    private int mRotation;

    // This is the handler that handles the actual view transfer.
    private final SwipeListenerHandler mSwipeHandler;

    /**
     * This constructor accepts the handler that handles the actual view transfer
     * @param swipeHandler the handler
     */
    SwipeListener(SwipeListenerHandler swipeHandler) {
        mSwipeHandler = swipeHandler;
    }

    /**
     * This function will be called when there are touches on this.
     * @param v the view on which the touch is detected.
     * @param event the MotionEvent that includes the information to decide whether to transfer views
     * @return always true, the event is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handlePointerDown(event);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel ends the gesture like up, so a cancelled swipe still reaches handleActionUp.
            case MotionEvent.ACTION_CANCEL:
                handleActionUp();
                break;
            case MotionEvent.ACTION_MOVE:
                handlePointerMove(event);
                break;
            // Other actions, such as extra pointers going down or up, are only logged, and the
            // event is still consumed.
            default:
                Log.e("SwipeListener", "Unknown action type: " + action);
                break;
        }
        return true;
    }

    private boolean handlePointerDown(MotionEvent ev) {
        mSwipeHandler.handleActionDown();
        // Resetting the start point here keeps the first move's delta relative to this touch, not
        // to where the previous gesture ended.
        mPrevPosition = getRotatedX(ev);
        return false;
    }

    private boolean handlePointerMove(MotionEvent event) {
        final float currentX = getRotatedX(event);
        // Deltas are incremental: after a touch-down at 10, moves to 25 and then 20 report 15 and
        // then -5.
        final float deltaX = currentX - mPrevPosition;
        mPrevPosition = currentX;
        mSwipeHandler.handleHorizontalSwipe(deltaX, currentX);
        return true;
    }

    private void handleActionUp() {
        mSwipeHandler.handleActionUp();
    }

    // Record the rotation of the window, used by getRotatedX to map
    // touch coordinates onto the horizontal swipe axis.
    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    // Returns the touch position along the horizontal swipe axis,
    // adjusted for the current window rotation.
    private float getRotatedX(MotionEvent event) {
        float xValue = event.getX();

        // Any rotation other than 90, 180 or 270, including 0, uses the raw X. At 180, a
        // touch-down at x=100 moving to x=40 maps to -100 then -40, so the delta is +60.
        switch (mRotation) {
            case 90:
                xValue = event.getY();
                break;
            case 180:
                xValue = -xValue;
                break;
            case 270:
                xValue = -event.getY();
                break;
            default:
                xValue = event.getX();
        }

        return xValue;
    }

}
