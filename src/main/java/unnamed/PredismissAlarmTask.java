/*
 * Background task that, for a given alarm id and instance id, moves a sunrise instance to
 * PREDISMISSED and logs the event. If the alarm is missing, the instance is missing or the
 * instance is not a sunrise instance, nothing changes. Every path returns null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class PredismissAlarmTask extends BackgroundTask {
    final long alarmId;
    final long instanceId;
    final AlarmActivityViewModel manager;

    public PredismissAlarmTask(AlarmActivityViewModel alarmActivityViewModel, Context context, long j, long j2) {
        super(context);
        this.alarmId = j;
        this.instanceId = j2;
        this.manager = Objects.requireNonNull(alarmActivityViewModel);
    }

    @Override
    protected final Object computeInBackground() {
        AlarmActivityViewModel viewModel = this.manager;
        DataModel model = viewModel.alarmRepository;
        Alarm2 alarm = model.getAlarmById(this.alarmId);
        if (alarm != null) {
            AlarmInstance2 instance = alarm.findInstanceById(this.instanceId);
            // Only a found sunrise instance is predismissed; every other case falls through to the
            // final return.
            if (instance != null && instance.isSunrise()) {
                model.handleAlarmAction(alarm, instance, AlarmState3.PREDISMISSED);
                ClearcutEventTrackerImpl tracker = viewModel.metricsLogger;
                boolean vibrate = instance.vibrate;
                SharedHolder settings = viewModel.settings;
                // Logs event 5 as a DESKCLOCK action, along with the instance's vibrate flag and
                // whether the device is a work-profile device.
                tracker.logAlarmEventSourceWithFlags(5, NotificationActionType.DESKCLOCK, vibrate, settings.isWorkProfileDevice());
                return null;
            }
        }
        return null;
    }
}
