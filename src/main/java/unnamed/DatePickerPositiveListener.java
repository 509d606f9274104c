package unnamed;

/**
 * Applies the date picker's confirmed choice to the cached alarm in the detail dialog.
 */
public final class DatePickerPositiveListener implements PositiveButtonListener {
    public final AlarmDetailDialogFragment fragment;

    public DatePickerPositiveListener(AlarmDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        AlarmDetailDialogFragment alarmdetaildialogfragment = fragment;
        Alarm2 alarm2 = alarmdetaildialogfragment.alarm;
        // The cached alarm can be null when the dialog is confirmed. The choice is logged and
        // dropped.
        if (alarm2 == null) {
            ((LogRecord) ((LogRecord) AlarmDetailDialogFragment.LOG.atWarning()).withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "<init>", 291, "AlarmDetailDialogFragment.java")).log("Cached alarm is null in datePickerDialog positive button onClickListener.");
            return;
        }
        // The blackout comes from ringtonePicker.selection, not from the obj argument.
        alarmdetaildialogfragment.alarm = alarm2.withBlackout(alarmdetaildialogfragment.ringtonePicker.selection);
        // Picker type 1 also clears the repeating weekdays and rebinds them.
        if (AlarmDatePickerController.getPickerType(obj) == 1) {
            alarmdetaildialogfragment.alarm = alarmdetaildialogfragment.alarm.withDaysOfWeek(WeekdaySet.NONE);
            alarmdetaildialogfragment.bindWeekdays();
        }
        // Schedule and date are rebound on every accepted choice, whatever the picker type.
        alarmdetaildialogfragment.bindSchedule();
        alarmdetaildialogfragment.bindDate();
    }
}
