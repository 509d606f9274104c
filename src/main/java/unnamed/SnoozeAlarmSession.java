package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** SNOOZE_ALARM: snoozes the ringing alarm for the set snooze length, as the public SNOOZE_ALARM does. */
public final class SnoozeAlarmSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        AlarmInstance2 instance = AssistantAlarms.firingInstance();
        if (instance != null) {
            DataModel dataModel = DataModel.INSTANCE;
            Alarm2 alarm = dataModel.getAlarmById(instance.alarmId);
            dataModel.snoozeAlarmFor(alarm, instance, dataModel.getSoundIndex(0));
        }
        return null;
    }
}
