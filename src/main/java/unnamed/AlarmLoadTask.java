/*
 * Reloads an alarm by id and passes it to ClockFacade.insertWorkflow in the background. The time
 * of the returned alarm's active instance is shown in the app's snackbar. A missing alarm, a null
 * result or no active instance ends without showing anything.
 */
package unnamed;

import android.content.Context;

public final class AlarmLoadTask extends BackgroundTask {

    final Alarm alarm;

    public AlarmLoadTask(Context context, Alarm alarm) {
        super(context);
        this.alarm = alarm;
    }

    @Override
    protected final Object computeInBackground() {
        ClockFacade clock = ClockFacade.INSTANCE;
        Alarm alarm = clock.getWorkflowById(this.alarm.id);
        if(alarm == null) {
            return null;
        }
        return clock.insertWorkflow(alarm);
    }

    @Override
    protected final void onResult(Object result) {
        Alarm alarm = (Alarm)result;
        AlarmInstance instance = alarm == null ? null : alarm.findActiveInstance();
        if(instance == null) {
            return;
        }

        AppWidgetUpdater.INSTANCE.showNextAlarm(instance.toCalendar());
    }
}
