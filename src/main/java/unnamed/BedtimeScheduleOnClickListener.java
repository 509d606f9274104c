/*
 * Opens the wakeup dialog from BedtimeDialogs for the schedule activity when its view is clicked;
 * the listener keeps only that activity.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

public final class BedtimeScheduleOnClickListener implements View.OnClickListener
{
    private final BedtimeScheduleActivity activity;

    public BedtimeScheduleOnClickListener(BedtimeScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        BedtimeDialogs.showWakeupDialog(activity);
    }

}
