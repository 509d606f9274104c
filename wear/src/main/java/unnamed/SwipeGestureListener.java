/*
 * Passes a qualifying fling from a GestureDetector to the countdown activity; the boolean tells
 * the detector whether the fling was used.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

/** A swipe from right to left on the countdown opens the timer's length picker. */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final TimerCountdownActivity activity;

    public SwipeGestureListener(TimerCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        // A negative velocityX means leftward, and it must beat the vertical speed, so a fling of
        // (-800, 900) is ignored.
        if (down != null && velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
            activity.openTimerSettings();
            return true;
        }
        return false;
    }
}
