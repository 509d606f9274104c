/*
 * Redraws the onboarding activity's weekday buttons from the controller's current bedtime schedule
 * once a day-button animation finishes. The final look therefore comes from the stored schedule,
 * not from where the animation stopped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

public final class BedtimeMorningAnimatorListener extends AnimatorListenerAdapter {
    final BedtimeMorningOnboardingActivity activity;

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        this.activity.bindDays(this.activity.controller.getBedtimeSchedule());
    }

    public BedtimeMorningAnimatorListener(BedtimeMorningOnboardingActivity activity) {
        super();
        this.activity = activity;
    }
}
