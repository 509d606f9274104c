/*
 * Snoozes one firing alarm instance off the main thread. It reloads the alarm by id, finds the
 * instance and acts only if that instance is still firing, so a late or repeated request does
 * nothing. On success it logs code 4 for an action from the screen or 9 from a notification,
 * together with the action source, the instance's vibrate flag and whether the device is a
 * work-profile device. The result is always null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

final class SnoozeFiringAlarmTask extends BackgroundTask {

    final long alarmId;
    final long instanceId;
    final boolean fromNotification;
    final NotificationActionType source;
    final AlarmActivityViewModel viewModel;

    public SnoozeFiringAlarmTask(AlarmActivityViewModel viewModel, Context context, long alarmId, long instanceId, boolean fromNotification, NotificationActionType source) {
        super(context);
        this.alarmId = alarmId;
        this.instanceId = instanceId;
        this.fromNotification = fromNotification;
        this.source = source;
        Objects.requireNonNull(viewModel);
        this.viewModel = viewModel;
    }

    @Override
    protected final Object computeInBackground() {
        AlarmActivityViewModel viewModel = this.viewModel;
        DataModel dataModel = viewModel.alarmRepository;
        Alarm2 alarm = dataModel.getAlarmById(this.alarmId);
        if (alarm != null) {
            AlarmInstance2 instance = alarm.findInstanceById(this.instanceId);
            if (instance != null && instance.isFiring()) {
                dataModel.handleAlarmAction(alarm, instance, AlarmState3.SNOOZED);
                int code = true != this.fromNotification ? 4 : 9;
                ClearcutEventTrackerImpl metricsLogger = viewModel.metricsLogger;
                NotificationActionType source = this.source;
                boolean vibrate = instance.vibrate;
                SharedHolder settings = viewModel.settings;
                metricsLogger.logAlarmEventSourceWithFlags(code, source, vibrate, settings.isWorkProfileDevice());
            }
        }
        return null;
    }
}
