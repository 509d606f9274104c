/*
 * Makes a span of text clickable so that tapping it starts the controller's data access intent
 * from the schedule activity.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

public final class BedtimeScheduleLinkSpan extends ClickableSpan
{
    final BedtimeScheduleActivity activity;

    public BedtimeScheduleLinkSpan(BedtimeScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget)
    {
        BedtimeScheduleActivity activity = this.activity;
        // Started with request code 0, so its result goes to the activity's own result handling.
        activity.startActivityForResult(activity.controller.createDataAccessIntent(), 0);
    }

}
