/*
 * Handles a tap on one wakeup weekday button in the morning onboarding screen, turning that day on
 * or off in the bedtime wakeup schedule. The button has already toggled when onClick runs, so the
 * listener reads its new state and builds the updated day set from the stored schedule. The
 * listener refuses any change that would leave no wakeup day selected.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

public final class BedtimeDayClickListener implements View.OnClickListener {
    public final BedtimeMorningOnboardingActivity activity;
    public final int dayIndex;

    @Override
    public final void onClick(View v) {
        // The click has already flipped the button, so this is the state the user wants.
        boolean checked = activity.dayButtons[dayIndex].isChecked();
        // dayIndex is a display position; the weekday order maps it to a day value, so dayButtons
        // and the order's days list must line up index for index.
        final int dayOfWeek = activity.appController.getWeekdayOrder().days.get(dayIndex);
        final DaysOfWeek updatedWeekdays = activity.appController.getBedtime().wakeupWeekdays.withDay(dayOfWeek, checked);
        // Unchecking the last remaining day gives an empty set, which is never saved. For example,
        // with only one day selected, tapping it yields no days and the button is re-checked.
        if (updatedWeekdays.hasAnyDay()) {
            // Stores the new set first, then syncs it, in that order.
            activity.appController.setWeekdays(updatedWeekdays);
            activity.appController.syncWeekdays(updatedWeekdays);
        } else {
            // If setting this day would delete all other checked days, leave it checked.
            activity.dayButtons[dayIndex].setChecked(true);
        }
    }

    public BedtimeDayClickListener(BedtimeMorningOnboardingActivity activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }
}
