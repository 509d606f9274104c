/*
 * Repaints the onboarding activity's day toggles when an animation ends. It reads the schedule at
 * that moment rather than when the animation started, so any change made while it ran is included.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

public final class BedtimeAnimatorListener extends AnimatorListenerAdapter {
    final BedtimeNightOnboardingActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        BedtimeNightOnboardingActivity activity = this.activity;
        activity.updateDayButtons(activity.controller.getBedtimeSchedule());
    }

    public BedtimeAnimatorListener(BedtimeNightOnboardingActivity activity) {
        this.activity = activity;
    }
}
