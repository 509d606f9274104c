/*
 * Applies the wind-down option chosen in the schedule screen's dialog, logs an option-selected
 * event tagged DeskClock, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

public final class BedtimeScheduleDialogListener implements DialogInterface.OnClickListener
{
    private final BedtimeScheduleActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BedtimeScheduleActivity activity = this.activity;
        AlarmUtils.logBedtimeEvent(UserAction.SET_REMINDER, "DeskClock");
        // which indexes activity.options, so the dialog items must follow that list's order.
        activity.controller.setBedtimeHour(activity.dayValues.get(which).intValue());
        dialog.dismiss();
    }

    public BedtimeScheduleDialogListener(BedtimeScheduleActivity activity)
    {
        this.activity = activity;
    }

}
