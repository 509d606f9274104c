package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The switch between a timers tab's list and its setup view, run at the pre-draw after the view to
 * show was made visible: that view slides and fades in while the other slides and fades out; the
 * end listeners then apply the final state. kind 6 is the older tab (TimerFragment); the newer
 * tab's switch (TimerListFragment, kind 7) is TimerListTransition.
 */
public final class AlarmSoundTask implements Runnable {
    /** The tab whose views switch. */
    public final Object owner;
    /** True when the list is shown, false when setup is. */
    final boolean showTimers;
    final View view;
    final long duration;
    private final int kind;

    public AlarmSoundTask(Object owner, boolean showTimers, View view, long duration, int kind) {
        this.owner = owner;
        this.showTimers = showTimers;
        this.view = view;
        this.duration = duration;
        this.kind = kind;
    }

    /** Whether the list shows its first row at its top (an empty list counts as at the top). */
    public static boolean isScrolledToTop(RecyclerView list) {
        return !list.canScrollVertically(-1);
    }

    @Override
    public void run() {
        final View toHide;
        final View other;
            final TimerFragment fragment = (TimerFragment) owner;
            toHide = showTimers ? fragment.setupView : fragment.timerList;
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
            animator.addListener(new TimerSetupTransitionListener(this, showTimers));
            animator.addListener(new TimerTransitionResetListener(this));
        animator.start();
    }
}
