/*
 * Background task that moves the controller's firing instance, if there is one, to MISSED, logging
 * a warning first.
 */
package unnamed;

import android.content.Context;

/**
 * Marks an alarm as missed.
 */
public final class MissedAlarmTask extends WakeLockTask {
    final OperativeAlarmController alarmState;

    public MissedAlarmTask(OperativeAlarmController operativeAlarmController, Context context) {
        super(context);
        this.alarmState = operativeAlarmController;
    }

    @Override
    protected final Object doWork() {
        AlarmInstance firingInstance = this.alarmState.alarmController.getFiringInstance();
        if (firingInstance == null) {
            return null;
        }
        OperativeAlarmController.LOGGER.warn("Marking FIRING alarm MISSED because AlarmActivity was stopped");

        // The owning alarm is looked up through AppController.INSTANCE by the instance's alarmId,
        // not through alarmState's controller.
        this.alarmState.alarmController.setInstanceState(AppController.INSTANCE.getAlarm(firingInstance.alarmId), firingInstance, AlarmState2.MISSED);

        return null;
    }
}
