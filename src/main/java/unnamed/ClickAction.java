package unnamed;

import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

/**
 * The click actions of the alarm detail sheet (AlarmDetailDialogFragment); action picks the row.
 * Edits change only the sheet's cached alarm and its views; the save button stores them.
 */
public final class ClickAction implements View.OnClickListener {
    private final int action;
    public final AlarmDetailDialogFragment fragment;

    public ClickAction(AlarmDetailDialogFragment fragment, int action, byte[] unused) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        AlarmDetailDialogFragment fragment = this.fragment;
        Alarm2 alarm = fragment.cachedAlarm;
        // Every action works on the loaded alarm; a click before it is loaded does nothing.
        if (alarm == null) {
            return;
        }
        switch (action) {
            // A skipped alarm's schedule row (it says when the alarm resumes) schedules the
            // skipped occurrence again, as the skip row does for a skipped alarm.
            case 6:
                new SkipToggleClickListener(fragment, true).onClick(view);
                return;
            // The label row turns into the label input.
            case 7:
                fragment.isLabelEditing = true;
                fragment.bindLabel();
                return;
            // The routine row and its button (edit a set routine, or pick one) open the
            // assistant's routine editor for the alarm.
            case 8:
            case 9:
            case 10:
                fragment.openRingtonePicker();
                return;
            case 11:
                fragment.cachedAlarm = alarm.withVibrate(fragment.vibrateSwitch.isChecked());
                return;
            case 12:
                fragment.onDeleteClicked();
                return;
            // The ringtone row opens the ringtone picker; its result comes back through the
            // ringtone launcher. The picker does not store the choice itself (the sheet's Save
            // does), so it hands it back.
            case 13:
                fragment.labelLauncher.launch(RingtonePickerActivity.createAlarmIntent(fragment.requireContext(), alarm)
                        .putExtra("com.android.deskclock.extra.update_storage", false));
                return;
            // The time row opens the time picker; the picked time comes back to the sheet.
            case 14:
                TimePickerDialogHelper.showEditAlarmPicker(fragment, fragment.weekdayFormatter, alarm, fragment.ringtoneCallback);
                return;
            case 16:
                fragment.cachedAlarm = alarm.withWeatherBrief(fragment.weatherSwitch.isChecked());
                fragment.bindWeatherSwitch();
                return;
            case 17:
                fragment.onSaveClicked();
                return;
            // A watch alarm only rings or stays silent: on gives the default ringtone.
            case 18:
                fragment.cachedAlarm = alarm.withRingtone(fragment.customRingtoneSwitch.isChecked()
                        ? fragment.ringtoneManager.getDefaultUri() : SilentRingtone.URI);
                return;
            // With a date range on, the edit button reopens the range picker and the row the
            // single-date picker.
            case 19:
                fragment.showRingtonePicker();
                return;
            case 20:
                fragment.showRingtonePickerForSystem();
                return;
            default:
                throw new IllegalArgumentException("Unexpected detail sheet action: " + action);
        }
    }
}
