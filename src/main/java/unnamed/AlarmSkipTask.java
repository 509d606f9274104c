/*
 * Re-reads an alarm by id in the background and returns null if it was deleted. Otherwise it logs
 * a notification event with payload 6, the work-profile flag from sharedHolder and the alarm's
 * wakeup flag, then dismisses the alarm. The main thread passes the result, null included, to
 * AlarmChangeSnackbar.show.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class AlarmSkipTask extends BackgroundTask {
    final Alarm2 alarm;
    final TaskDeps deps;

    public AlarmSkipTask(TaskDeps deps, Context context, Alarm2 _alarm) {
        super(context, true);

        alarm = _alarm;
        Objects.requireNonNull(deps);
        this.deps = deps;
    }

    @Override
    protected final Object doInBackground() {
        DataModel dataModel = DataModel.INSTANCE;

        Alarm2 oldAlarm = dataModel.getAlarmById(alarm.alarmId);
        if (oldAlarm == null) {
            return null;
        }

        TaskDeps deps = this.deps;
        SharedHolder sharedHolder = (SharedHolder)deps.sharedHolder;
        boolean isWorkProfileDevice = sharedHolder.isWorkProfileDevice();

        MessageBuilder log = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();

        ClockNotificationLog log2 = (ClockNotificationLog)log.editInstance();
        log2.payload = 6;
        log2.payloadCase_ = 1;

        log2 = (ClockNotificationLog)log.editInstance();
        log2.flags |= 2;
        log2.isDismissed = isWorkProfileDevice;

        log2 = (ClockNotificationLog)log.editInstance();
        log2.flags |= 1;
        // wakeup is read before dismissAlarm runs, so the event records the alarm's state from
        // before the dismissal.
        log2.isEnabled = oldAlarm.wakeup;

        ClockNotificationLog event = (ClockNotificationLog)log.build();
        ((ClearcutEventTrackerImpl)deps.analytics).logNotificationEvent(event);

        Alarm2 newAlarm = dataModel.dismissAlarm(oldAlarm);
        return newAlarm;
    }

    @Override
    public final void onPostExecute(Object res) {
        Alarm2 arg = (Alarm2) res;
        AlarmChangeSnackbar.show(arg);
    }
}
