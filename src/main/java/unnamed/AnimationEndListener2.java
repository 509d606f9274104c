/*
 * When an animation finishes, rebinds the onboarding sheet to the controller's current bedtime so
 * the sheet shows the latest value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener2 extends AnimatorListenerAdapter {

    final BedtimeOnboardingFragment sheet;

    public AnimationEndListener2(BedtimeOnboardingFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        final BedtimeOnboardingFragment thisFragment = sheet;
        final AppController controller = thisFragment.controller;
        // Reads the bedtime only now, at the animation's end.
        thisFragment.bindBedtime(controller.getBedtime());
    }
}
