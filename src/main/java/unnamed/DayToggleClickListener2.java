/*
 * Handles a tap on one day toggle in the onboarding activity by saving the new weekday set,
 * without ever letting the set become empty.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

public final class DayToggleClickListener2 implements View.OnClickListener {

    public final BedtimeNightOnboardingActivity activity;

    public final int dayIndex;

    @Override
    public void onClick(View view) {
        final BedtimeNightOnboardingActivity activity = this.activity;
        // CompoundButton toggles itself before onClick runs, so checked already holds the new
        // state.
        boolean checked = activity.dayButtons[dayIndex].isChecked();
        BedtimeSchedule bedtimeSchedule = activity.controller.getBedtimeSchedule();
        int weekOffset = bedtimeSchedule.dayOffset();
        int dayValue = activity.controller.getRoutineSettings().days.get(dayIndex).intValue();
        // The stored days are rotated into display order and the tapped day is changed there. The
        // result is rotated back by -weekOffset before saving, so storage keeps its own order.
        WeekdaySchedule weekdays = bedtimeSchedule.bedtimeWeekdays.rotate(weekOffset)
                .withDay(dayValue, checked);
        // At least one day has to stay selected.
        if (weekdays.hasAnyDay()) {
            activity.controller.setBedtimeWeekdays(weekdays.rotate(-weekOffset));
        } else {
            // A rejected change only re-checks the toggle; nothing is saved.
            activity.dayButtons[dayIndex].setChecked(true);
        }
    }

    public DayToggleClickListener2(BedtimeNightOnboardingActivity activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }
}
