/*
 * When an animation ends, rebinds the morning onboarding activity's day buttons from the
 * controller's current bedtime schedule, so once the animation is over the buttons show the stored
 * days.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

public final class BedtimeMorningAnimationListener extends AnimatorListenerAdapter
{
    final BedtimeMorningOnboardingActivity activity;

    public BedtimeMorningAnimationListener(BedtimeMorningOnboardingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        BedtimeMorningOnboardingActivity activity = this.activity;
        activity.bindDays(
            activity.controller.getBedtimeSchedule());
    }

}
