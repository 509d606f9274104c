package unnamed;

import android.view.View;

public final class DayToggleClickListener implements View.OnClickListener {
    public final BedtimeSettingsFragment fragment;
    public final int dayIndex;

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        boolean checked = fragment.dayButtons[dayIndex].isChecked();
        final Bedtime bedtime = fragment.controller.getBedtime();
        final int dayOffset = bedtime.getDayOffset();
        final int dayOfWeek = fragment.controller.getWeekdayOrder().days.get(dayIndex);
        // The stored days are rotated by the offset into display order, edited, and then rotated
        // by the negative offset before saving. For example, +1 followed by -1 restores the stored
        // alignment.
        final DaysOfWeek updatedWeekdays = bedtime.bedtimeWeekdays.rotate(dayOffset).withDay(dayOfWeek, checked);

        // An empty result is never saved.
        if (updatedWeekdays.hasAnyDay()) {
            fragment.controller.setWeekdays(updatedWeekdays.rotate(-dayOffset));
        } else {
            // If setting this day would delete all other checked days, leave it checked.
            fragment.dayButtons[dayIndex].setChecked(true);
        }
    }

    public DayToggleClickListener(BedtimeSettingsFragment fragment, int dayIndex) {
        this.fragment = fragment;
        this.dayIndex = dayIndex;
    }
}
