package unnamed;

/**
 * Opens the detail sheet's time picker on the loaded alarm, as the time row does; posted shortly
 * after the sheet first binds when it was opened to set the time.
 */
public final class AlarmHandlerTask implements Runnable {
    public final AlarmDetailDialogFragment fragment;
    /** The sheet's task kind (10); the sheet posts only this one. */
    private final int kind;

    public AlarmHandlerTask(AlarmDetailDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Alarm2 alarm = fragment.cachedAlarm;
        if (alarm == null || !fragment.isAdded()) {
            return;
        }
        TimePickerDialogHelper.showEditAlarmPicker(fragment, fragment.weekdayFormatter, alarm, fragment.ringtoneCallback);
    }
}
