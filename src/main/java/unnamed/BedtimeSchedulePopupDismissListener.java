/*
 * Dismisses the tip popup stored on the schedule activity when the popup is clicked; the popup is
 * created and stored before this listener is attached.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

final class BedtimeSchedulePopupDismissListener implements View.OnClickListener
{
    private final BedtimeScheduleActivity activity;

    public BedtimeSchedulePopupDismissListener(BedtimeScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.tipPopup.dismiss();
    }

}
