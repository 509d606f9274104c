package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.wearable.deskclock.alarm.AlarmManagerService;

/**
 * The alarm screens' scheduler: the alarm controller, which schedules each alarm's instances. An
 * edited alarm is stored through it: the alarm's item is written (an old item at another uri
 * removed) and its instance set up again (scheduled while enabled).
 */
public final class AlarmScheduler {
    public final AlarmController alarmController;

    public AlarmScheduler(AlarmController alarmController) {
        this.alarmController = alarmController;
    }

    /** Returns 0 written, 2 written over another alarm at the same time and days, 1 not written. */
    public int update(AlarmData oldAlarm, AlarmData newAlarm) {
        if (!oldAlarm.uri.equals(newAlarm.uri)) alarmController.removeAlarm(oldAlarm.uri);
        int result = alarmController.addAlarm(newAlarm.hour, newAlarm.minute, newAlarm.label,
                new RepeatingDays(newAlarm.days.bits), newAlarm.vibrate, newAlarm.ringtone, newAlarm.enabled);
        if (result == 1) return result;
        // drops the alarm's instance and makes the next one while the alarm is on
        alarmController.deleteAlarm(newAlarm.uri);
        return result;
    }

    /**
     * The alarm service's setup_next_alarm request for an alarm uri: after the alarm's item was
     * removed it drops the pending instance and its scheduled firing.
     */
    public static Intent dropInstanceIntent(Context context, Uri alarmUri) {
        return new Intent(context, AlarmManagerService.class)
                .setAction("com.google.android.deskclock.setup_next_alarm")
                .setData(alarmUri);
    }
}
