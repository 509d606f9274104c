/*
 * Finds the first alarm, in getAlarms order, that AlarmInstanceFilter 18 accepts, and on the main
 * thread shows its next instance's time on the app widget. If there is no such alarm, no next
 * instance or no calendar, the widget is left as it is.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.Objects;

import java.util.Calendar;

final class CalendarTask extends BackgroundTask {
    public CalendarTask(TaskDeps deps, Context context) {
        super(context, true);
        // deps is only checked for null; the task keeps no reference to it.
        Objects.requireNonNull(deps);
    }

    @Override
    protected final Object doInBackground() {
        return DataModel.INSTANCE.getAlarms().stream().filter(
            new AlarmInstanceFilter(18)).findFirst().orElse(null);
    }

    @Override
    public final void onPostExecute(Object res) {
        Alarm2 alarm = (Alarm2) res;
        AlarmInstance2 nextInstance = null;
        if (alarm != null) {
            nextInstance = alarm.findNextInstance();
        }
        Calendar calendar = null;
        if (nextInstance != null) {
            calendar = nextInstance.getCalendar();
        }
        if (calendar != null) {
            AppWidgetUpdater.INSTANCE.showNextAlarm(calendar);
        }
    }
}
