package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

/** When the countdown ring's animation ends, the ring takes the angle stored meanwhile. */
public final class SweepAnimatorListener extends AnimatorListenerAdapter {
    private final TimerCountdownActivity activity;

    public SweepAnimatorListener(TimerCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.restoreSweepAngle();
    }
}
