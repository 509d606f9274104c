/*
 * Applies a picked time in one of four ways chosen by mode, and mode also fixes target's type.
 * Mode 0 updates the wakeup time, 1 creates a new alarm and 2 sets bedtime; these three cast
 * target to a Context. Any other mode treats target as an AlarmDetailDialogFragment and edits its
 * cached alarm. TimeTextClickListener uses modes 1, 2 and 0 for create, bedtime and wakeup.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.widget.TextTime;

public final class TimePickerSaveCallback implements OnTimeSetCallback {
    private final int mode;
    public final Object target;

    public TimePickerSaveCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onTimeSet(Context context, int hour, int minute) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    AlarmDetailDialogFragment alarmDetailDialogFragment = (AlarmDetailDialogFragment) this.target;
                    // Without a cached alarm there is nothing to edit, so the time is dropped
                    // after the warning.
                    if (alarmDetailDialogFragment.cachedAlarm == null) {
                        AlarmDetailDialogFragment.LOG.atWarning()
                                .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "<init>", 269,
                                "AlarmDetailDialogFragment.java")
                                .log("Cached alarm is null in timePickerOnSaveCallback.");
                        return;
                    }
                    BedtimeSettings settings = alarmDetailDialogFragment.alarmSettings.getSettings();
                    Alarm2 alarm = alarmDetailDialogFragment.cachedAlarm;
                    // A wakeup alarm may not share bedtime's exact hour and minute. For example,
                    // bedtime 23:00 rejects a wakeup of 23:00 but allows 23:01.
                    if (alarm.wakeup && hour == settings.bedtimeHour && minute == settings.bedtimeMinute) {
                        AlarmDetailDialogFragment.LOG.atWarning()
                                .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "<init>", 276,
                                "AlarmDetailDialogFragment.java")
                                .log("Cannot update wakeup time to be identical to bedtime: %s", settings);
                        return;
                    }
                    // The view is then refreshed from the new cached copy, keeping the two in
                    // step.
                    alarmDetailDialogFragment.cachedAlarm = alarm.withTime(hour, minute);
                    TextTime textTime = alarmDetailDialogFragment.timeView;
                    Alarm2 alarm2 = alarmDetailDialogFragment.cachedAlarm;
                    textTime.setTime(alarm2.hour, alarm2.minute);
                    return;
                }
                AppComponentLookup.entryPoint((Context) this.target, AlarmScreenComponent.class).getSettingsRepository().setBedtime(hour, minute);
                return;
            }
            TaskDeps taskDeps2 = AppComponentLookup.entryPoint((Context) this.target, AlarmScreenComponent.class).getAlarmPresenter();
            AlarmDays days = AlarmDays.EMPTY;
            // The new alarm starts with no repeat days.
            new DeskClockCreateTask(taskDeps2, context, hour, minute, days).execute();
            return;
        }
        TaskDeps taskDeps = AppComponentLookup.entryPoint((Context) this.target, AlarmScreenComponent.class).getAlarmPresenter();
        BedtimeSettings settingsRepository = ((BedtimeModelImpl) taskDeps.bedtimeModel).getSettings();
        int wakeupHour = settingsRepository.wakeupHour;
        // Only a real change writes the wakeup time and starts CalendarTask; picking the saved
        // 07:00 again does nothing.
        if (wakeupHour != hour || settingsRepository.wakeupMinute != minute) {
            DataModel.INSTANCE.setWakeupTime(hour, minute);
            Object obj = taskDeps.context;
            new CalendarTask(taskDeps, (Context) obj).execute();
        }
    }
}
