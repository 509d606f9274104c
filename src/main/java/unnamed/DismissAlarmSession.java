/*
 * Dismisses whichever alarm instance is firing when the session runs, and returns no pending
 * intent, so the caller gets nothing to confirm.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** DISMISS_ALARM: dismisses the ringing alarm, as its dismiss link does. */
public final class DismissAlarmSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        AlarmInstance2 instance = AssistantAlarms.firingInstance();
        // With nothing firing, no state changes and the result is still null.
        if (instance != null) {
            DataModel dataModel = DataModel.INSTANCE;
            Alarm2 alarm = dataModel.getAlarmById(instance.alarmId);
            dataModel.handleAlarmAction(alarm, instance, AlarmState3.DISMISSED);
        }
        return null;
    }
}
