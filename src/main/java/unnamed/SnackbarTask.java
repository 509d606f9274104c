package unnamed;

import android.content.Context;

import java.util.Objects;

import java.util.Calendar;

public final class SnackbarTask extends BackgroundTask {
    final Alarm2 alarm;
    final TaskDeps deps;

    public SnackbarTask(TaskDeps deps, Context context, Alarm2 _alarm) {
        super(context, true);
        this.alarm = _alarm;
        Objects.requireNonNull(deps);
        this.deps = deps;
    }

    @Override
    protected final Object doInBackground() {
        MessageBuilder log = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();

        // copyOnWrite can give the builder a new instance, so log.instance is read again after
        // each call. A reference held from before it may not be the one that gets built.
        ClockNotificationLog log2 = (ClockNotificationLog)log.editInstance();
        log2.payload = 4;
        log2.payloadCase_ = 1;
        // The event is logged with source SNACKBAR before the insert runs, so it is recorded even
        // if the insert changes nothing.
        NotificationSourceType notificationSourceType2 = NotificationSourceType.SNACKBAR;

        log2 = (ClockNotificationLog)log.editInstance();
        log2.priority = notificationSourceType2.getNumber();

        ClockNotificationLog event = (ClockNotificationLog)log.build();
        ((ClearcutEventTrackerImpl)this.deps.analytics).logNotificationEvent(event);

        DataModel dataModel = DataModel.INSTANCE;

        Alarm2 alarm = this.alarm;

        Alarm2 newAlarm = (Alarm2) DataModel.runSynchronously(new AlarmInsertOp(dataModel, alarm, 4));
        return newAlarm;
    }

    @Override
    public final void onPostExecute(Object res) {
        Alarm2 newAlarm = (Alarm2) res;
        // The same object coming back means nothing new was stored, so no id is registered and the
        // widget is not updated.
        if (newAlarm == alarm) {
            return;
        }

        long alarmId = newAlarm.alarmId;
        ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
        clockRegistry.setDuration(alarmId);

        AlarmInstance2 instance = newAlarm.findNextInstance();
        if (instance != null) {
            Calendar calendar = instance.getCalendar();
            AppWidgetUpdater appWidgetUpdater = AppWidgetUpdater.INSTANCE;
            appWidgetUpdater.showNextAlarm(calendar);
        }
    }
}
