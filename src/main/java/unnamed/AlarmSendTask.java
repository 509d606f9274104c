/*
 * Logs a notification event and snoozes an alarm in the background. The alarm is re-read by id
 * first; if it is gone, nothing is logged or changed and the result is null. The event carries
 * payload 5, the work-profile flag from sharedHolder and the alarm's wakeup flag, and it is logged
 * before snoozeAlarm runs.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class AlarmSendTask extends BackgroundTask {
    final Alarm2 alarm;
    final TaskDeps deps;

    public AlarmSendTask(TaskDeps deps, Context context, Alarm2 _alarm) {
        super(context, true);

        alarm = _alarm;
        Objects.requireNonNull(deps);
        this.deps = deps;
    }

    @Override
    protected final Object doInBackground() {
        DataModel dataModel = DataModel.INSTANCE;

        Alarm2 oldAlarm = dataModel.getAlarmById(this.alarm.alarmId);
        if (oldAlarm == null) {
            return null;
        }

        TaskDeps deps = this.deps;
        SharedHolder sharedHolder = (SharedHolder)deps.sharedHolder;
        boolean isWorkProfileDevice = sharedHolder.isWorkProfileDevice();

        MessageBuilder log = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();

        ClockNotificationLog log2 = (ClockNotificationLog)log.editInstance();
        log2.payload = 5;
        log2.payloadCase_ = 1;

        log2 = (ClockNotificationLog)log.editInstance();
        // Each field is written together with its bit in flags; after both edits bits 1 and 2 are
        // set, which is 3 if flags started at 0.
        log2.flags |= 2;
        log2.isDismissed = isWorkProfileDevice;

        log2 = (ClockNotificationLog)log.editInstance();
        log2.flags |= 1;
        log2.isEnabled = oldAlarm.wakeup;

        ClockNotificationLog event = (ClockNotificationLog)log.build();
        ((ClearcutEventTrackerImpl)deps.analytics).logNotificationEvent(event);

        Alarm2 newAlarm = dataModel.snoozeAlarm(oldAlarm);
        return newAlarm;
    }
}
