package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An alarm screen's receiver of AlarmManagerService's ACTION_CREATE_ALARM_DONE and
 * ACTION_UPDATE_ALARM_DONE: once the alarm the screen sent (pendingAlarm) is stored, the screen
 * closes.
 */
public final class AlarmDoneReceiver extends BroadcastReceiver {
    public Activity activity;
    public AlarmData pendingAlarm;

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmData alarm = pendingAlarm;
        if (activity == null || alarm == null) return;
        // another screen's or the assistant's alarm
        if (intent.getIntExtra("alarm_hour", -1) != alarm.hour
                || intent.getIntExtra("alarm_minute", -1) != alarm.minute
                || intent.getIntExtra("days_of_week", -1) != alarm.days.bits) {
            return;
        }
        if (intent.getIntExtra("alarm_create_result", 0) == 1) {
            CwLog.warnFormat("CwAlarm", "Alarm %s was not stored", alarm);
        }
        pendingAlarm = null;
        activity.finish();
    }
}
