/*
 * Applies the date picker's positive-button choice to the alarm detail dialog's cachedAlarm, then
 * rebinds the schedule and date rows. With no cached alarm it only logs a warning.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class DatePickerPositiveListener implements MaterialPickerOnPositiveButtonClickListener<Object> {
    public final AlarmDetailDialogFragment fragment;

    public DatePickerPositiveListener(AlarmDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        AlarmDetailDialogFragment alarmdetaildialogfragment = fragment;
        Alarm2 alarm2 = alarmdetaildialogfragment.cachedAlarm;
        if (alarm2 == null) {
            AlarmDetailDialogFragment.LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "<init>", 291, "AlarmDetailDialogFragment.java").log("Cached alarm is null in datePickerDialog positive button onClickListener.");
            return;
        }
        // The blackout comes from ringtonePicker.selectedRange, not from the obj argument.
        alarmdetaildialogfragment.cachedAlarm = alarm2.withBlackout(alarmdetaildialogfragment.ringtonePicker.selectedRange);
        // For picker type 1, the weekday set is cleared to AlarmDays.EMPTY and the weekday row is
        // rebound; other types keep the existing days.
        if (AlarmDatePickerController.getPickerType(obj) == 1) {
            alarmdetaildialogfragment.cachedAlarm = alarmdetaildialogfragment.cachedAlarm.withDaysOfWeek(AlarmDays.EMPTY);
            alarmdetaildialogfragment.bindWeekdays();
        }
        // Runs for every picker type, after the blackout and any weekday change are in place.
        alarmdetaildialogfragment.bindSchedule();
        alarmdetaildialogfragment.bindDate();
    }
}
