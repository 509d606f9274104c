/*
 * Handles a click on one day toggle, for whichever of the onboarding sheet or the settings screen
 * was given to the constructor. It reads the toggle's new checked state and maps the button
 * position to a weekday through the controller's weekday order. It then saves the changed day set
 * through the controller. If the change would leave no day selected, the button is re-checked and
 * nothing is saved.
 */
package unnamed;

import android.view.View;

public final class DayToggleClickListener implements View.OnClickListener {

    public final BedtimeOnboardingFragment sheet;
    public final BedtimeSettingsFragment fragment;
    public final int dayIndex;

    public DayToggleClickListener(BedtimeOnboardingFragment sheet, int dayIndex) {
        this.sheet = sheet;
        this.fragment = null;
        this.dayIndex = dayIndex;
    }

    public DayToggleClickListener(BedtimeSettingsFragment fragment, int dayIndex) {
        this.sheet = null;
        this.fragment = fragment;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onClick(View view) {
        // Only the settings constructor sets fragment, so a non-null value picks the settings
        // path; the sheet constructor leaves it null.
        if (fragment != null) {
            onSettingsDayClick();
            return;
        }
        final BedtimeOnboardingFragment thisSheet = sheet;
        final int index = dayIndex;
        final boolean enabled = thisSheet.dayButtons[index].isChecked();
        // The button position is an index into the weekday order list, so position 2 toggles
        // whatever weekday sits third in that list.
        final int weekDay = thisSheet.controller.getWeekdayOrder().days.get(index).intValue();
        final DaysOfWeek newDays = thisSheet.controller.getBedtime().days
                .withDay(weekDay, enabled);
        // Never allow the last day to be deselected
        if (newDays.hasAnyDay()) {
            thisSheet.controller.setBedtimeDays(newDays);
        } else {
            thisSheet.dayButtons[index].setChecked(true);
        }
    }

    private void onSettingsDayClick() {
        boolean checked = fragment.dayButtons[dayIndex].isChecked();
        final Bedtime bedtime = fragment.controller.getBedtime();
        final int dayOffset = bedtime.getDayOffset();
        final int dayOfWeek = fragment.controller.getWeekdayOrder().days.get(dayIndex);
        // The saved days are rotated by the bedtime's day offset before toggling and by the
        // negated offset before saving, so the toggle is applied in the shifted frame.
        final DaysOfWeek updatedWeekdays = bedtime.bedtimeWeekdays.rotate(dayOffset).withDay(dayOfWeek, checked);

        if (updatedWeekdays.hasAnyDay()) {
            fragment.controller.setWeekdays(updatedWeekdays.rotate(-dayOffset));
        } else {
            // If setting this day would delete all other checked days, leave it checked.
            fragment.dayButtons[dayIndex].setChecked(true);
        }
    }
}
