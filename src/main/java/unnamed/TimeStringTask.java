/*
 * Moves an upcoming alarm instance to PREDISMISSED in the background and returns a message built
 * from its time. It returns null if the parent alarm or the instance is gone, or if the instance
 * is not upcoming. On the main thread, a non-null message is rendered for 500 ms through
 * AppWidgetUpdater and a detailed event is logged; a null result does neither.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Objects;

import java.util.Calendar;
import java.util.Date;

public final class TimeStringTask extends BackgroundTask {
    final AlarmInstance2 alarm;
    final TaskDeps deps;

    public TimeStringTask(TaskDeps deps, Context context, AlarmInstance2 _alarm) {
        super(context, true);
        this.alarm = _alarm;
        this.deps = deps;
        Objects.requireNonNull(deps);
    }

    @Override
    protected final Object doInBackground() {
        AlarmInstance2 alarm = this.alarm;
        DataModel dataModel = DataModel.INSTANCE;
        // The held instance may be stale, so both its parent and the instance itself are looked up
        // again by id before anything changes.
        Alarm2 parent = dataModel.getAlarmById(alarm.alarmId);
        if (parent == null) {
            return null;
        }
        AlarmInstance2 instance = parent.findInstanceById(alarm.instanceId);
        if (instance == null) {
            return null;
        }
        if (instance.isUpcoming()) {
            Calendar calendar = instance.getCalendar();
            // The time is read before handleAlarmAction, so the message uses the instance's time
            // as it stood before the state change.
            Date date = calendar.getTime();
            AlarmState3 predismiss = AlarmState3.PREDISMISSED;
            dataModel.handleAlarmAction(parent, instance, predismiss);
            Context context = (Context)this.deps.context;
            // Android's DateFormat follows the device's 12- or 24-hour setting.
            java.text.DateFormat timeFormat =
                DateFormat.getTimeFormat(context);

            String res = context.getString(2132017569, timeFormat.format(date));
            return res;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object res) {
        String text = (String) res;
        if (text == null) {
            return;
        }
        int duration = 500;
        AppWidgetUpdater appUpdater = AppWidgetUpdater.INSTANCE;
        MessageRequest msg = new MessageRequest(text);

        msg.durationMillis = (long)duration;
        appUpdater.scheduleRender(msg);

        ClearcutEventTrackerImpl tracker =
            (ClearcutEventTrackerImpl)this.deps.analytics;
        int predismiss = 20;
        tracker.logDetailedEvent(
            predismiss, null, null,
            null, null, null,
            null, null, 4, null);
    }
}
