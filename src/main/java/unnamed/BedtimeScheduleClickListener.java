/*
 * Opens the bedtime dialog from BedtimeDialogs for the schedule activity when its view is clicked;
 * the listener keeps only that activity.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

public final class BedtimeScheduleClickListener implements View.OnClickListener
{
    private final BedtimeScheduleActivity activity;

    public BedtimeScheduleClickListener(BedtimeScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        BedtimeDialogs.showBedtimeDialog(activity);
    }

}
