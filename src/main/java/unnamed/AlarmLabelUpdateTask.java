/*
 * Updates an alarm's label and secondary label off the main thread. doWork re-reads the alarm by
 * id and runs a LabelUpdateTask on the stored copy. onPostExecute notifies alarm listeners only
 * when an updated alarm came back.
 */
package unnamed;

import android.content.Context;

public final class AlarmLabelUpdateTask extends WakeLockTask {
    final Alarm alarm;
    final String label;
    final String secondaryLabel;

    public AlarmLabelUpdateTask(Context context, Alarm alarm, String label, String secondaryLabel) {
        super(context);
        this.alarm = alarm;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    protected Object doWork() {
        AppController controller = AppController.INSTANCE;
        // Working from the stored alarm rather than the held one means a deleted alarm yields
        // null, which also skips the notify step.
        Alarm existingAlarm = controller.getAlarm(alarm.id);
        if (existingAlarm == null) {
            return null;
        }
        return (Alarm) AppController.runTask(new LabelUpdateTask(controller, existingAlarm, label, secondaryLabel));
    }

    @Override
    protected void onPostExecute(Object o) {
        if ((Alarm) o != null) {
            AppController.INSTANCE.notifyAlarmsChanged();
        }
    }
}
