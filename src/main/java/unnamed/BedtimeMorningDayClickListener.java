/*
 * Toggles one weekday of the bedtime schedule when a day button on the morning onboarding screen
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

/** Handles clicks on the days for the bedtime. */
public final class BedtimeMorningDayClickListener implements View.OnClickListener
{
    private final BedtimeMorningOnboardingActivity activity;
    /**
     * An index into dayButtons in display order; getWeekdayOrder maps it to a calendar day before
     * the schedule is edited.
     */
    private final int day;

    @Override
    public final void onClick(View v)
    {
        BedtimeMorningOnboardingActivity activity = this.activity;
        int day = this.day;
        boolean checked = activity.dayButtons[day].isChecked();
        int intValue = activity.controller.getRoutineSettings().days.get(day).intValue();
        Weekdays weekdays =
            activity.controller.getBedtimeSchedule().weekdays.withDay(intValue, checked);
        // Only a result with a day left (isNotEmpty) is saved. Otherwise nothing is stored and the
        // button is checked again to match the unchanged schedule.
        if (weekdays.isNotEmpty())
        {
            activity.controller.scheduleWorkflow(weekdays);
            return;
        }
        // The change was rejected, so the day stays selected.
        activity.dayButtons[day].setChecked(true);
    }

    public BedtimeMorningDayClickListener(BedtimeMorningOnboardingActivity activity, int day)
    {
        this.activity = activity;
        this.day = day;
    }

}
