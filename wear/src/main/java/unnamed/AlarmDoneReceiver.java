package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity;

/**
 * An alarm screen's answer from AlarmManagerService (ACTION_CREATE_ALARM_DONE,
 * ACTION_UPDATE_ALARM_DONE): once the alarm it sent ({@link #pendingAlarm}) is created, the screen
 * closes. The alarm time screen first shows that the alarm is set; if it could not be written, it
 * closes without it.
 */
public final class AlarmDoneReceiver extends BroadcastReceiver {
    public Activity activity;
    public AlarmData pendingAlarm;

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity screen = activity;
        AlarmData alarm = pendingAlarm;
        if (screen == null || alarm == null
                || intent.getIntExtra("alarm_hour", -1) != alarm.hour
                || intent.getIntExtra("alarm_minute", -1) != alarm.minute) {
            return;
        }
        if (!(screen instanceof ChooseAlarmTimeRoundActivity)) {
            // another request at the same time, on other days
            if (intent.getIntExtra("days_of_week", -1) != alarm.days.bits) return;
            pendingAlarm = null;
            if (intent.getIntExtra("alarm_create_result", 1) == 1) {
                CwLog.warnFormat("CwAlarm", "Alarm %d:%02d was not stored", alarm.hour, alarm.minute);
            }
            screen.finish();
            return;
        }
        ChooseAlarmTimeRoundActivity timeScreen = (ChooseAlarmTimeRoundActivity) screen;
        pendingAlarm = null;
        int result = intent.getIntExtra("alarm_create_result", 1);
        AlarmItem item = timeScreen.alarmStore.get(AlarmUris.buildAlarmItemUri(alarm.hour, alarm.minute, alarm.days.bits));
        if (result == 1 || item == null) {
            CwLog.warnFormat("CwAlarm", "Alarm %d:%02d was not set", alarm.hour, alarm.minute);
            timeScreen.finish();
            return;
        }
        timeScreen.showToast((int) item.getLong("alarm_id", -1L));
        timeScreen.setResult(Activity.RESULT_OK);
        timeScreen.finish();
    }
}
