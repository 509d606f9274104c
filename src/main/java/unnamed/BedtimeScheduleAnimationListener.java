/*
 * When an animation ends, rebinds the schedule activity's views from the controller's current
 * bedtime schedule, so once the animation is over the views show the stored schedule.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

public final class BedtimeScheduleAnimationListener extends AnimatorListenerAdapter
{
    final BedtimeScheduleActivity activity;

    public BedtimeScheduleAnimationListener(BedtimeScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        BedtimeScheduleActivity activity = this.activity;
        activity.updateDayButtons(
            activity.controller.getBedtimeSchedule());
    }

}
