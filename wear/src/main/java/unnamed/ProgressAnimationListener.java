package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.google.android.wearable.deskclock.handwash.DoneActivity;
import com.google.android.wearable.deskclock.handwash.HandWashTimerActivity;

/**
 * The hand-wash animation ran out: a wash still running ends with the Done screen; a cancelled one
 * just closes. Either way the screen closes.
 */
public final class ProgressAnimationListener extends AnimatorListenerAdapter {
    private final HandWashTimerActivity activity;
    private boolean cancelled;

    public ProgressAnimationListener(HandWashTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            activity.timerListener.onFinish();
            activity.startActivity(new Intent(activity, DoneActivity.class));
        }
        activity.finish();
    }
}
