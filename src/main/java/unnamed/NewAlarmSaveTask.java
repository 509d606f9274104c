package unnamed;

import android.content.Context;

import java.time.Instant;
import java.util.Calendar;
import java.util.Objects;

/**
 * Stores the new alarm that the detail sheet's save button describes (a RecurringEventBuilder);
 * like DeskClockCreateTask it gets a new external UUID and equal created and last-updated times,
 * and once stored its id is registered and the widgets show the next alarm.
 */
final class NewAlarmSaveTask extends BackgroundTask {
    final TaskDeps deps;
    final RecurringEventBuilder builder;

    public NewAlarmSaveTask(TaskDeps deps, Context context, RecurringEventBuilder builder) {
        super(context, true);
        Objects.requireNonNull(deps);
        this.deps = deps;
        this.builder = builder;
    }

    @Override
    protected final Object doInBackground() {
        Instant instant = ((Clock) deps.clock).now();
        if (builder.externalUuid == null) {
            builder.setExternalUuid(UuidHelpers.newUuid());
        }
        builder.setCreatedTime(instant);
        builder.setLastUpdatedTime(instant);
        return DataModel.INSTANCE.createAlarm(builder);
    }

    @Override
    public final void onPostExecute(Object res) {
        Alarm2 alarm = (Alarm2) res;
        if (alarm == null) {
            return;
        }
        ClockRegistry.INSTANCE.setDuration(alarm.alarmId);
        AlarmInstance2 instance = alarm.findNextInstance();
        if (instance != null) {
            Calendar calendar = instance.getCalendar();
            AppWidgetUpdater.INSTANCE.showNextAlarm(calendar);
        }
    }
}
