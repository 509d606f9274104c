/*
 * Background task whose doWork queues a refresh of the alarm controller's data with reason SYNC
 * through AppController.execute and returns null.
 */
package unnamed;

import android.content.Context;

/**
 * Hands an {@link AlarmRefreshTask} for the alarm controller to {@link AppController}.
 */
final class AlarmSyncTask extends WakeLockTask {
    final OperativeAlarmController alarmState;
    public AlarmSyncTask(OperativeAlarmController operativeAlarmController, Context context) {
        super(context);
        this.alarmState = operativeAlarmController;
    }

    @Override
    protected final Object doWork() {
        AppController appController = this.alarmState.alarmController;
        RefreshReason reason = RefreshReason.SYNC;
        AppController.execute(new AlarmRefreshTask(appController, reason));
        return null;
    }
}
