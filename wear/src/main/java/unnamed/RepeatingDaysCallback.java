package unnamed;

import android.app.Activity;

import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity;

/**
 * After the repeat-days screen removed the alarm's old item (its uri names the old days): the old
 * instance is dropped and the alarm is created again with its new days by AlarmManagerService,
 * whose done broadcast closes the screen (an alarm already at that time and those days is
 * replaced).
 */
public final class RepeatingDaysCallback implements AlarmTaskCallback {
    private final ChooseRepeatingDaysActivity activity;
    private final AlarmData oldAlarm;
    private final AlarmData newAlarm;

    public RepeatingDaysCallback(ChooseRepeatingDaysActivity activity, AlarmData oldAlarm, AlarmData newAlarm, int unused) {
        this.activity = activity;
        this.oldAlarm = oldAlarm;
        this.newAlarm = newAlarm;
    }

    @Override
    public void onResult(int result) {
        if (result != 0) CwLog.warnFormat("CwAlarm", "No alarm %s to change the days of", oldAlarm.uri);
        activity.startService(AlarmScheduler.dropInstanceIntent(activity, oldAlarm.uri));
        activity.receiver.pendingAlarm = newAlarm;
        activity.startService(AlarmManagerService.createAlarmIntent(activity, newAlarm.hour, newAlarm.minute,
                newAlarm.label, newAlarm.days.bits, newAlarm.vibrate, newAlarm.ringtone, newAlarm.enabled));
    }
}
