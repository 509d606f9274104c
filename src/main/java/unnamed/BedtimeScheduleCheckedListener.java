/*
 * Passes the new checked state of a compound button straight to setWindDownEnabled on the schedule
 * activity's controller; the button view itself is not read.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

public final class BedtimeScheduleCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    private final BedtimeScheduleActivity activity;

    public BedtimeScheduleCheckedListener(BedtimeScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.controller.setWindDownEnabled(isChecked);
    }

}
