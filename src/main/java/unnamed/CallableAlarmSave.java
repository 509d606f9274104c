/*
 * Callable that runs a DeleteAlarmsTask for the given alarms on the ClockFacade singleton, blocks
 * until it finishes and returns null. The array is kept as passed in, not copied.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableAlarmSave implements Callable {
    private final Alarm[] alarms;

    public CallableAlarmSave(Alarm[] alarms) {
        super();
        this.alarms = alarms;
    }

    @Override
    public final Object call() {
        Alarm[] alarms = this.alarms;
        ClockFacade clockFacade = ClockFacade.INSTANCE;
        clockFacade.executeBlocking(new DeleteAlarmsTask(clockFacade, alarms));
        return null;
    }
}
