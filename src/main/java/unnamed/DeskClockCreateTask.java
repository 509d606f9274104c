/*
 * Creates a new enabled alarm in the background from an hour, a minute and a set of days, after
 * logging a notification event with payload 1 and the DESKCLOCK source. On the main thread it
 * passes the new alarm's id to ClockRegistry.setDuration. When the alarm has a next instance, it
 * shows that instance's time on the app widget. The label is always empty because the constructor
 * fixes it.
 */
package unnamed;

import android.content.Context;

import java.time.Instant;
import java.util.Objects;

import java.util.Calendar;
import java.util.UUID;

final class DeskClockCreateTask extends BackgroundTask {
    final int hour;
    final int minute;
    final AlarmDays days;
    final String label;
    final TaskDeps deps;

    public DeskClockCreateTask(TaskDeps deps, Context context, int hour, int minute, AlarmDays days) {
        super(context, true);
        this.hour = hour;
        this.minute = minute;
        this.days = days;
        this.label = "";
        Objects.requireNonNull(deps);
        this.deps = deps;
    }

    @Override
    protected final Object doInBackground() {
        MessageBuilder log = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();

        ClockNotificationLog log2 = (ClockNotificationLog)log.editInstance();
        log2.payload = 1;
        log2.payloadCase_ = 1;
        NotificationSourceType notificationSourceType2 = NotificationSourceType.DESKCLOCK;

        log2 = (ClockNotificationLog)log.editInstance();
        log2.priority = notificationSourceType2.getNumber();

        ClockNotificationLog event = (ClockNotificationLog)log.build();

        TaskDeps deps = this.deps;
        ((ClearcutEventTrackerImpl)deps.analytics).logNotificationEvent(event);

        // Each alarm gets a new UUID as its external id, so two alarms created at the same moment
        // stay distinct.
        UUID uuid = UuidHelpers.newUuid();
        // One clock reading serves as both the created and the last-updated time, so the two times
        // of a new alarm are equal.
        Instant instant = ((Clock)deps.clock).now();

        RecurringEventBuilder alarmBuilder = new RecurringEventBuilder();
        alarmBuilder.setExternalUuid(uuid);

        alarmBuilder.enabled = true;
        alarmBuilder.setTime(this.hour, this.minute);

        alarmBuilder.setWeekdays(this.days);
        alarmBuilder.setMessage(this.label);

        alarmBuilder.vibrate = true;
        alarmBuilder.ringtone = null;
        alarmBuilder.skipped = false;
        alarmBuilder.setCreatedTime(instant);
        alarmBuilder.setLastUpdatedTime(instant);

        Alarm2 alarm = DataModel.INSTANCE.createAlarm(alarmBuilder);
        return alarm;
    }

    @Override
    public final void onPostExecute(Object res) {
        Alarm2 alarm = (Alarm2) res;
        long alarmId = alarm.alarmId;
        ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
        clockRegistry.setDuration(alarmId);

        // An alarm with no next instance leaves the widget unchanged.
        AlarmInstance2 instance = alarm.findNextInstance();
        if (instance != null) {
            Calendar calendar = instance.getCalendar();
            AppWidgetUpdater appWidgetUpdater = AppWidgetUpdater.INSTANCE;
            appWidgetUpdater.showNextAlarm(calendar);
        }
    }
}
