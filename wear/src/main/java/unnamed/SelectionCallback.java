package unnamed;

import com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity;

/**
 * Two answers to the picker screens. From a picker's confirm button ({@link #onSelected}): its
 * controller's values are confirmed. From the duplicate check of a new alarm ({@link #onResult}):
 * the screen learns whether an alarm at that time and on those days exists and saves the alarm
 * (replacing that one when it does).
 */
public final class SelectionCallback {
    private final PickerController controller;
    private final ChooseAlarmTimeRoundActivity activity;
    private final AlarmData alarm;

    public SelectionCallback(PickerController controller) {
        this.controller = controller;
        this.activity = null;
        this.alarm = null;
    }

    public SelectionCallback(ChooseAlarmTimeRoundActivity activity, AlarmData alarm) {
        this.controller = null;
        this.activity = activity;
        this.alarm = alarm;
    }

    public void onSelected() {
        if (controller != null) controller.confirm();
    }

    public void onResult(boolean duplicate) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        activity.isDuplicate = duplicate;
        activity.saveAlarmTime(alarm.hour, alarm.minute);
    }
}
