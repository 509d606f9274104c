/*
 * Runs on call: hands the held alarms to `AppController.saveAllAlarms` wrapped in a
 * `SaveAlarmsAction`, then returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class BulkAlarmSaveTask implements Callable {
    public final Alarm[] alarms;

    public BulkAlarmSaveTask(Alarm[] alarms) {
        this.alarms = alarms;
    }

    @Override
    public final Object call() {
        final Alarm[] alarms = this.alarms;
        AppController app = AppController.INSTANCE;
        AppController.saveAllAlarms(new SaveAlarmsAction(app, alarms));
        return null;
    }
}
