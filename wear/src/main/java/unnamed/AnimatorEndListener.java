package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity;

/** When the ring's animation ends, the ring shows the latest progress stored meanwhile. */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    private final StopwatchRoundActivity activity;

    public AnimatorEndListener(StopwatchRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.refreshSweep();
    }
}
