/*
 * Handles a tap on a day button of the bedtime schedule screen. The first tap shows a tip popup
 * anchored to that button; every tap then toggles the matching weekday in the schedule, saving the
 * result only while it stays repeating.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.deskclock.R;
import com.android.deskclock.bedtime.BedtimeScheduleActivity;

public final class BedtimeScheduleDayClickListener implements View.OnClickListener
{
    private final BedtimeScheduleActivity activity;
    private final int day;
    /**
     * Passed unchanged to TipPopup along with the tapped button, which serves as the anchor.
     */
    private final int offset;

    public BedtimeScheduleDayClickListener(BedtimeScheduleActivity activity, int i, int j)
    {
        this.activity = activity;
        day = i;
        offset = j;
    }

    @Override
    public final void onClick(View v)
    {
        BedtimeScheduleActivity activity = this.activity;
        int day = this.day;
        int offset = this.offset;
        CompoundButton button = activity.dayButtons[day];
        // Shows the tip the first time a day is clicked.
        if (activity.tipPopup == null)
        {
            // The popup is kept on the activity, so later taps on any day button skip this block
            // while tipPopup is non-null.
            View tipView = View.inflate(activity, R.layout.tooltip, null);
            ((TextView) tipView.findViewById(R.id.tooltip_subspace)).setVisibility(View.GONE);
            ((TextView) tipView.findViewById(R.id.tooltip_content)).setText(R.string.bedtime_schedule_day_tip);
            activity.tipPopup = new TipPopup(tipView, 2, button, offset);
            activity.tipPopup.setMaxWidth(260);
            activity.tipPopup.setCancelable(true);
            activity.tipPopup.setOnPopupClickListener(
                    new BedtimeSchedulePopupDismissListener(activity));
            activity.tipPopup.showPopup();
        }
        boolean checked = activity.dayButtons[day].isChecked();
        int intValue = activity.controller.getRoutineSettings().days.get(day).intValue();
        Weekdays weekdays =
            activity.controller.getBedtimeSchedule().weekdays.withDay(intValue, checked);
        // Only a schedule for which isRepeating holds is saved; otherwise the stored schedule
        // stays as it was and the button is checked again.
        if (weekdays.isNotEmpty())
        {
            activity.controller.scheduleWorkflow(weekdays);
            return;
        }
        // The change was rejected, so the day stays selected.
        activity.dayButtons[day].setChecked(true);
    }

}
