/*
 * Marks the repository's current instance, as returned by getTimerSettings, as MISSED off the main
 * thread and logs a warning first. When that call returns null, nothing happens. The alarm is
 * looked up through the shared DataModel instance by the instance's alarm id, and the result is
 * always null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class MarkMissedTask extends BackgroundTask {

    final AlarmActivityViewModel viewModel;

    public MarkMissedTask(AlarmActivityViewModel viewModel, Context context) {
        super(context);
        Objects.requireNonNull(viewModel);
        this.viewModel = viewModel;
    }

    @Override
    protected final Object computeInBackground() {
        DataModel dataModel = this.viewModel.alarmRepository;
        AlarmInstance2 instance = dataModel.getTimerSettings();
        if (instance != null) {
            AlarmActivityViewModel.LOG.atWarning()
                    .withInjectedLogSite("com/android/deskclock/alarms/AlarmActivityViewModel$6", "doInBackground", 609, "AlarmActivityViewModel.java")
                    .log("Marking FIRING alarm MISSED because GastownAlarmActivity was stopped");
            long alarmId = instance.alarmId;
            Alarm2 alarm = DataModel.INSTANCE.getAlarmById(alarmId);
            dataModel.handleAlarmAction(alarm, instance, AlarmState3.MISSED);
        }
        return null;
    }
}
