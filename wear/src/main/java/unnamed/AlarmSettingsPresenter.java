package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.wearable.deskclock.alarm.DuplicateAlarmConfirmationActivity;

/**
 * The alarm settings screen's logic: the alarm being edited (built from the screen's intent), its
 * time and days chips opening their pickers, the vibrate and on/off toggles written at once
 * through the screen's update task, and the delete button. A new alarm (not in edit mode) only
 * keeps the toggles' values until it is created.
 *
 * <p>It follows the screen's lifecycle: the alarm as loaded is the stored one; when the screen
 * comes back from the time picker with another time (the screen's request 2 puts it in
 * {@link #alarm}), the alarm is written at its new time, after asking (the screen's request 3)
 * when another alarm is set at that time and on those days: keeping that one closes the screen
 * without writing. New repeat days are written by their own screen.
 */
public final class AlarmSettingsPresenter implements DefaultLifecycleObserver {
    private final Context context;
    public final AlarmController alarmController;
    public final DaysFormatter daysFormatter;
    public AlarmSettingsView view;
    public boolean editMode;
    public AlarmData alarm;
    /** The alarm as it is stored. */
    private AlarmData stored;
    private boolean askedToOverwrite;

    public AlarmSettingsPresenter(Context context, AlarmController alarmController, DaysFormatter daysFormatter) {
        this.context = context;
        this.alarmController = alarmController;
        this.daysFormatter = daysFormatter;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        stored = alarm;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (!editMode || stored == null || alarm == stored) return;
        if (alarm.hour == stored.hour && alarm.minute == stored.minute) {
            // new days, stored by the repeat-days screen
            stored = alarm;
            return;
        }
        if (!askedToOverwrite && !alarm.uri.equals(stored.uri) && alarmController.alarmStore.get(alarm.uri) != null) {
            askedToOverwrite = true;
            // the view is the settings screen, which takes the answer as its request 3
            Activity screen = (Activity) view;
            screen.startActivityForResult(new Intent(screen, DuplicateAlarmConfirmationActivity.class)
                    .putExtra("alarm_hour", alarm.hour)
                    .putExtra("alarm_minute", alarm.minute), 3);
            return;
        }
        // back with the time, or with the answer to replace the other alarm
        askedToOverwrite = false;
        final AlarmData old = stored;
        stored = alarm;
        view.updateAlarm(old, alarm, (written, result) -> {
            if (result != 1) return;
            alarm = old;
            stored = old;
            view.setStartTime(alarmController.formatTime(old.hour, old.minute));
        });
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
        view.updateAlarm(alarm, changed, (written, result) -> {
            // a failed write leaves the alarm as it was, and the toggles show it so
            if (result != 1) {
                alarm = written;
                stored = written;
            }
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
