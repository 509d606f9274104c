package unnamed;

import androidx.fragment.app.FragmentManager;

import android.content.Context;

import java.time.LocalTime;

/**
 * The alarm grid's click handler (GastownAlarmFragment$ItemClickWatcher): the alarm rows report the
 * id of the clicked view. Moved out of BedtimeActionHandler, which held it as its kind 1.
 */
final class AlarmItemClickWatcher implements ItemClickListener {
    private final GastownAlarmFragment fragment;

    AlarmItemClickWatcher(GastownAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, int position) {
        GastownAlarmFragment fragment = this.fragment;
        // Ignores clicks once the fragment is detached, and also while it is inactive
        // unless titanMode is set.
        if (!fragment.isAdded() || (!fragment.titanMode && !fragment.isTabSelected())) {
            return;
        }
        Alarm2 alarm = (Alarm2) ((AlarmGridEntry) holder.boundItem).item;
        // Here position carries a clicked view id. One id always opens the detail sheet
        // with the extra flag off, a second id goes through the flag checks below, and any
        // other id is ignored.
        if (position != 2131427434) {
            if (position != 2131427776) {
                return;
            } else {
                AlarmTabFlags flags = AlarmTabFlags.INSTANCE;
                // The same two flags as the fab's (GastownAlarmFragment.onFabClick).
                boolean editEnabled = flags.get().alarmDetailSheetEnabled();
                boolean deepEditEnabled = flags.get().createAlarmEnabled();
                // With details enabled the sheet opens and the time-picker flag is passed
                // along; with only the time-picker flag a picker opens directly; with
                // neither, the click is only logged.
                if (editEnabled) {
                    fragment.openAlarmDetailSheet(alarm, deepEditEnabled);
                } else if (deepEditEnabled) {
                    // Wakeup alarms get the wakeup picker, which is given the stored
                    // preferences rather than this alarm's time or id.
                    if (alarm.wakeup) {
                        Context appContext = fragment.requireActivity().getApplicationContext();
                        FragmentManager stack = fragment.getParentFragmentManager();
                        ClockSettingsRepository repository = fragment.preferences;
                        TimePickerDialogHelper.showWakeupPicker(appContext, stack, repository);
                    } else {
                        ClockSettingsRepository repository = fragment.preferences;
                        LocalTime time = LocalTime.of(alarm.hour, alarm.minute);
                        long alarmId = alarm.alarmId;
                        AlarmEditSource source = AlarmEditSource.ALARM_EDIT;
                        // The picker starts from an adjusted form of the alarm's hour and
                        // minute, and also receives the alarm id and edit source so the
                        // edit targets this alarm.
                        LocalTime adjustedTime = TimePickerDialogHelper.getAdjustedTime(time);
                        TimePickerDialogHelper.showTimePicker(fragment, repository, adjustedTime, source, alarmId);
                    }
                } else {
                    Logger2 logger = GastownAlarmFragment.logger;
                    logger.atError().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmFragment$ItemClickWatcher", "onItemClicked", 692, "GastownAlarmFragment.java").log("Alarm time clicked but do nothing due to the P/H flag setting.");
                }
            }
        } else {
            fragment.openAlarmDetailSheet(alarm, false);
        }
    }
}
