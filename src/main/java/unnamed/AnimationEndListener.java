/*
 * Animator listener that, once the animation ends, hides its view, clears the activity's current
 * animator, and then runs the follow-up task.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

/**
 * Hides the view and runs the follow-up task when the animation ends.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public AnimationEndListener(GastownAlarmActivity alarmActivity, View view, Runnable runnable) {
        this.activity = alarmActivity;
        this.view = view;
        this.runnable = runnable;
    }

    final View view;
    final GastownAlarmActivity activity;
    final Runnable runnable;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // INVISIBLE hides the view but keeps its space in the layout.
        view.setVisibility(View.INVISIBLE);
        GastownAlarmActivity.clearCurrentAnimator(activity);
        runnable.run();
    }
}
