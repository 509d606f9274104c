package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity;

/**
 * The alarm time screen's answer from AlarmManagerService: once the alarm it sent
 * ({@link #pendingAlarm}) is created, the screen shows that the alarm is set and closes; if it
 * could not be written, the screen closes without it.
 */
public final class AlarmDoneReceiver extends BroadcastReceiver {
    public ChooseAlarmTimeRoundActivity activity;
    public AlarmData pendingAlarm;

    @Override
    public void onReceive(Context context, Intent intent) {
        ChooseAlarmTimeRoundActivity screen = activity;
        AlarmData alarm = pendingAlarm;
        if (screen == null || alarm == null
                || intent.getIntExtra("alarm_hour", -1) != alarm.hour
                || intent.getIntExtra("alarm_minute", -1) != alarm.minute) {
            return;
        }
        pendingAlarm = null;
        int result = intent.getIntExtra("alarm_create_result", 1);
        AlarmItem item = screen.alarmStore.get(AlarmUris.buildAlarmItemUri(alarm.hour, alarm.minute, alarm.days.bits));
        if (result == 1 || item == null) {
            CwLog.warnFormat("CwAlarm", "Alarm %d:%02d was not set", alarm.hour, alarm.minute);
            screen.finish();
            return;
        }
        screen.showToast((int) item.getLong("alarm_id", -1L));
        screen.setResult(Activity.RESULT_OK);
        screen.finish();
    }
}
