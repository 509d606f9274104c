package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

/**
 * Touches on the ringing screen: during the sunrise every touch is taken and only a double tap
 * counts, which halts the sunrise; while firing, releasing a swipe that got past 80% completes it
 * (to the swiped-to-dismiss or swiped-to-snooze state), and any shorter swipe springs back to the
 * firing state (2131428624).
 */
public final class AlarmTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final GastownAlarmActivity activity;
    private final GestureDetector gestureDetector;

    public AlarmTouchListener(GastownAlarmActivity activity, Context context) {
        this.activity = activity;
        this.gestureDetector = new GestureDetector(context.getApplicationContext(), this);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        activity.viewModel.haltSunrise();
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AlarmUiState state = activity.viewModel.getState();
        if (state == AlarmUiState.SUNRISING) {
            gestureDetector.onTouchEvent(motionEvent);
            return true;
        }
        if (motionEvent.getAction() != MotionEvent.ACTION_UP || state != AlarmUiState.FIRING) {
            return false;
        }
        MotionLayout motionLayout = activity.motionLayout;
        float progress = motionLayout.getProgress();
        int endState = motionLayout.getEndState();
        // Returning false lets the layout still receive the release.
        if ((endState == 2131428623 || endState == 2131428625) && progress > 0.8f && progress < 1.0f) {
            motionLayout.transitionToState(endState);
        } else if (progress > 0.0f) {
            motionLayout.transitionToState(2131428624);
        }
        return false;
    }
}
