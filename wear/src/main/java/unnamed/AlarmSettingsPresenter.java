package unnamed;

import android.content.Context;

/**
 * The alarm settings screen's logic: the alarm being edited (built from the screen's intent), its
 * time and days chips opening their pickers, the vibrate and on/off toggles written at once
 * through the screen's update task, and the delete button. A new alarm (not in edit mode) only
 * keeps the toggles' values until it is created.
 */
public final class AlarmSettingsPresenter {
    private final Context context;
    public final AlarmController alarmController;
    public final DaysFormatter daysFormatter;
    public AlarmSettingsView view;
    public boolean editMode;
    public AlarmData alarm;

    public AlarmSettingsPresenter(Context context, AlarmController alarmController, DaysFormatter daysFormatter) {
        this.context = context;
        this.alarmController = alarmController;
        this.daysFormatter = daysFormatter;
    }

    /**
     * Whether the alarm is not set to ring: a new alarm, not stored yet, or a stored one turned
     * off (the screen shows its on/off toggle from this).
     */
    public boolean isNew() {
        return !editMode || !alarm.enabled;
    }

    public void onStartTimeClicked() {
        view.openTimePicker(alarm);
    }

    public void onDaysClicked() {
        view.openRepeatDays(alarm);
    }

    /** The screen's round button: deletes the alarm and closes the screen. */
    public void onDeleteClicked() {
        if (!editMode) {
            view.close();
            return;
        }
        final android.net.Uri uri = alarm.uri;
        view.deleteAlarm(uri, result -> {
            context.startService(AlarmScheduler.dropInstanceIntent(context, uri));
            view.close();
        });
    }

    public void onVibrateChanged(boolean checked) {
        if (checked == alarm.vibrate) return;
        AlarmDataBuilder builder = new AlarmDataBuilder(alarm);
        builder.vibrate = checked;
        builder.changed = true;
        save(builder.build());
    }

    public void onEnabledChanged(boolean checked) {
        if (checked == alarm.enabled) return;
        AlarmDataBuilder builder = new AlarmDataBuilder(alarm);
        builder.enabled = checked;
        builder.changed = true;
        save(builder.build());
    }

    private void save(AlarmData changed) {
        if (!editMode) {
            alarm = changed;
            show();
            return;
        }
        view.updateAlarm(alarm, changed, (stored, result) -> {
            // a failed write leaves the alarm as it was, and the toggles show it so
            if (result != 1) alarm = stored;
            show();
        });
    }

    private void show() {
        view.setVibrateChecked(alarm.vibrate);
        view.setVibrateDescription(alarm.vibrate);
        view.setEnabledChecked(alarm.enabled);
        view.setEnabledState(alarm.enabled);
    }
}
