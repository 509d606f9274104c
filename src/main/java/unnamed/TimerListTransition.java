package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The switch between the newer timers tab's (TimerListFragment) list and its setup container, run
 * at the pre-draw after the view to show was made visible: that view slides and fades in while the
 * other slides and fades out; the end listener then applies the final state. (It was kind 7 of
 * AlarmSoundTask, which merged both tabs' switches.)
 */
public final class TimerListTransition implements Runnable {
    /** The tab whose views switch. */
    public final Object owner;
    /** True when the list is shown, false when setup is. */
    final boolean showTimers;
    final View view;
    final long duration;

    public TimerListTransition(TimerListFragment owner, boolean showTimers, View view, long duration) {
        this.owner = owner;
        this.showTimers = showTimers;
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void run() {
        final View toHide;
        final View other;
            final TimerListFragment fragment = (TimerListFragment) owner;
            toHide = showTimers ? fragment.setupContainer : fragment.timerList;
        other = toHide;
        // The list comes up from below and setup comes down from above, a quarter of the height.
        final float distance = view.getHeight() / 4f;
        final float showFrom = showTimers ? distance : -distance;
        final AnimatorSet animator = new AnimatorSet();
        animator.playTogether(
                ObjectAnimator.ofFloat(other, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(other, View.TRANSLATION_Y, 0f, -showFrom),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, showFrom, 0f));
        animator.setDuration(duration);
            animator.addListener(new SetupTransitionEndListener(this, showTimers));
            // Both views end at rest, whichever one ended hidden, so the next switch starts clean.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (View v : new View[] {view, other}) {
                        v.setTranslationY(0f);
                        v.setAlpha(1f);
                    }
                }
            });
            ((TimerListFragment) owner).transitionAnimator = animator;
        animator.start();
    }
}
