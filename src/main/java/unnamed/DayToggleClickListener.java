package unnamed;

import android.view.View;

public final class DayToggleClickListener implements View.OnClickListener {

    public final BedtimeOnboardingFragment sheet;
    public final int dayIndex;

    public DayToggleClickListener(BedtimeOnboardingFragment sheet, int dayIndex) {
        this.sheet = sheet;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onClick(View view) {
        final BedtimeOnboardingFragment thisSheet = sheet;
        final int index = dayIndex;
        final boolean enabled = thisSheet.dayButtons[index].isChecked();
        // dayIndex is a display position. It is mapped through the weekday order to a calendar day
        // before toggling.
        final int weekDay = thisSheet.controller.getWeekdayOrder().days.get(index).intValue();
        final DaysOfWeek newDays = thisSheet.controller.getBedtime().days
                .withDay(weekDay, enabled);
        // Never allow the last day to be deselected
        if (newDays.hasAnyDay()) {
            thisSheet.controller.setBedtimeDays(newDays);
        } else {
            // Re-checks the button just cleared, because the change was refused.
            thisSheet.dayButtons[index].setChecked(true);
        }
    }
}
