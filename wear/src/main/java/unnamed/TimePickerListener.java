package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity;

/**
 * Case 1, the alarm time screen: a confirmed time is handed back to the alarm's settings when the
 * screen edits an alarm's time (the "alarm_hour"/"alarm_minute" result), else it is saved as a new
 * alarm.
 */
public final class TimePickerListener {
    private final ChooseAlarmTimeRoundActivity activity;
    private final int kind;

    public TimePickerListener(ChooseAlarmTimeRoundActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onTimeSet(int hourOfDay, int minute, int second) {
        if (Boolean.TRUE.equals(activity.isEditing)) {
            activity.setResult(Activity.RESULT_OK,
                    new Intent().putExtra("alarm_hour", hourOfDay).putExtra("alarm_minute", minute));
            activity.finish();
        } else {
            activity.saveAlarmTime(hourOfDay, minute);
        }
    }
}
