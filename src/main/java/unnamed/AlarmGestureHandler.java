/*
 * Turns touches on the alarm screen into sunrise cancellation or swipe completion, depending on
 * the controller's status at each event. While SUNRISING, every event goes to a GestureDetector
 * built with this object as its listener, so a double-tap reaches onDoubleTap and cancels the
 * sunrise. While FIRING, only the event with action 1 is examined, and the layout is sent either
 * to a swipe end state or back to state_firing.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.android.deskclock.alarms.AlarmActivity;

/**
 * Handles double-taps during the sunrise and the release of swipes while the alarm is firing.
 */
public final class AlarmGestureHandler extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    final AlarmActivity activity;

    public AlarmGestureHandler(AlarmActivity alarmActivity) {
        this.activity = alarmActivity;
        // The detector calls back into this same object, which is why onDoubleTap is defined here.
        this.gestureDetector = new GestureDetector(alarmActivity.getApplicationContext(), this);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        this.activity.controller.cancelSunrise();
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.controller.getStatus() == AlarmState.SUNRISING) {
            this.gestureDetector.onTouchEvent(motionEvent);
            return true;
        } else if (motionEvent.getAction() != 1 || this.activity.controller.getStatus() != AlarmState.FIRING) {
            return false;
        } else {
            MotionLayout motionLayout = this.activity.motionLayout;
            float f = motionLayout.n;
            int i = motionLayout.h;
            // The value read from n is what the log reports as swipe progress, and it must lie
            // strictly between 0.8 and 1.0 while h names a swipe state; for example, 0.85 toward
            // dismiss completes the dismiss, but exactly 0.8 or 1.0 does not.
            if (i == R.id.state_swipe_dismiss && ((double) f) > 0.8d && ((double) f) < 1.0d) {
                AlarmActivity.LOGGER.d("Transitioning to state_swipe_dismiss; swipe progress was %.2f", Float.valueOf(f));
                this.activity.motionLayout.y(R.id.state_swipe_dismiss);
            } else if (i == R.id.state_swipe_snooze && ((double) f) > 0.8d && ((double) f) < 1.0d) {
                AlarmActivity.LOGGER.d("Transitioning to state_swipe_snooze; swipe progress was %.2f", Float.valueOf(f));
                this.activity.motionLayout.y(R.id.state_swipe_snooze);
            } else if (f > 0.0f) {
                AlarmActivity.LOGGER.d("Returning to state_firing; swipe progress was %.2f", Float.valueOf(f));
                this.activity.motionLayout.y(R.id.state_firing);
            }
            return false;
        }
    }
}
