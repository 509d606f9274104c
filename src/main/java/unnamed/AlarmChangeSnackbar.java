package unnamed;

import java.util.Calendar;

/**
 * After a background change of an alarm (its date range, a skip): the app's snackbar tells how
 * long until the alarm's next occurrence, as after creating one (DeskClockCreateTask). Nothing is
 * shown when the alarm is gone or has no next occurrence.
 */
public final class AlarmChangeSnackbar {
    private AlarmChangeSnackbar() {
    }

    public static void show(Alarm2 alarm) {
        if (alarm == null) {
            return;
        }
        AlarmInstance2 instance = alarm.findNextInstance();
        if (instance != null) {
            Calendar calendar = instance.getCalendar();
            AppWidgetUpdater.INSTANCE.showNextAlarm(calendar);
        }
    }
}
