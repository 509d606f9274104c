/*
 * Click handler for a MaterialTimePicker. It saves the picker's input mode and logs a metric when
 * the time moved from initialTime. It then hands the picked hour and minute to the
 * OnTimeSetCallback that matches source. The callback runs even when the time is unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.time.LocalTime;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TimeTextClickListener implements View.OnClickListener {
    public final long alarmId;
    public final MaterialTimePicker fragment;
    public final LocalTime initialTime;
    public final AlarmEditSource source;
    public final ClockSettingsRepository settingsStore;

    public TimeTextClickListener(final MaterialTimePicker fragment, final ClockSettingsRepository settingsStore,
                                 final LocalTime initialTime, final AlarmEditSource source, final long alarmId) {
        this.fragment = fragment;
        this.settingsStore = settingsStore;
        this.initialTime = initialTime;
        this.source = source;
        this.alarmId = alarmId;
    }

    @Override
    public final void onClick(final View view) {
        final MaterialTimePicker fragment = this.fragment;
        final Context applicationContext = fragment.requireContext().getApplicationContext();
        PreferencesHolder endDateProvider = this.settingsStore.settingsDao;
        int mode = fragment.getInputMode();
        // The input mode is stored as a string under time_picker_mode and written asynchronously
        // by apply().
        endDateProvider.store.edit().putString("time_picker_mode", String.valueOf(mode)).apply();
        final AlarmEditSource source = this.source;
        final LocalTime initialTime = this.initialTime;
        // Either field differing counts, so 07:30 to 07:45 is a change, and so is 07:30 to 08:30.
        if (initialTime.getHour() != fragment.getHour() || initialTime.getMinute() != fragment.getMinute()) {
            final ClearcutEventTrackerImpl metricsLogger = AppComponentLookup.entryPoint(applicationContext, AlarmScreenComponent.class).getMetricsLogger();
            // ALARM_EDIT and WAKEUP log a notification event with payload 13 and DESKCLOCK
            // priority, BEDTIME logs playback event 14, and the other sources log nothing.
            if (source == AlarmEditSource.ALARM_EDIT || source == AlarmEditSource.WAKEUP) {
                final MessageBuilder<ClockNotificationLog> builder = ClockNotificationLog.DEFAULT_INSTANCE.toBuilder();
                builder.editInstance();
                final ClockNotificationLog defaultInstance = builder.editInstance();
                defaultInstance.payload = 13;
                defaultInstance.payloadCase_ = 1;
                final NotificationSourceType notificationSourceType = NotificationSourceType.DESKCLOCK;
                builder.editInstance();
                builder.editInstance().priority = notificationSourceType.getNumber();
                metricsLogger.logNotificationEvent(builder.build());
            } else if (source == AlarmEditSource.BEDTIME) {
                metricsLogger.logPlaybackEvent(14, AlarmEventSource.BEDTIME_TAB, 0L);
            }
        }
        // Cases follow AlarmEditSource's declaration order: create, edit, async edit, bedtime,
        // wakeup. Reordering the enum would route sources to the wrong callback.
        final OnTimeSetCallback onTimeSetCallback2 = switch (source.ordinal()) {
            // The application context is passed as the target, which the Context casts in
            // TimePickerSaveCallback need for modes 0 to 2.
            case 0 -> new TimePickerSaveCallback(applicationContext, 1);
            case 1 -> new AlarmIdTimeCallback(this.alarmId);
            case 2 -> TimePickerDialogHelper.editCallback;
            case 3 -> new TimePickerSaveCallback(applicationContext, 2);
            case 4 -> new TimePickerSaveCallback(applicationContext, 0);
            // Unreachable for the five current constants; a new constant without a case lands
            // here.
            default -> throw new IllegalArgumentException("Unexpected type: ".concat(String.valueOf(source)));
        };
        onTimeSetCallback2.onTimeSet(view.getContext(), fragment.getHour(), fragment.getMinute());
    }
}
