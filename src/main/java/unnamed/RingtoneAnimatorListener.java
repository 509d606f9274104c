/*
 * Redraws the bedtime settings fragment's weekday buttons from the controller's current bedtime
 * once an animation ends, so the final state comes from stored data.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RingtoneAnimatorListener extends AnimatorListenerAdapter {
    final BedtimeSettingsFragment fragment;

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        fragment.updateDayButtons(fragment.controller.getBedtime());
    }

    public RingtoneAnimatorListener(BedtimeSettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
