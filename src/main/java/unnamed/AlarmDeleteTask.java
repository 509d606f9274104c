/*
 * Restores an alarm by logging RESTORE_ALARM and adding it back with AddAlarmTask in the
 * background. The returned alarm is then marked expanded in DayLabels. If it has an active
 * instance, that instance's time is shown in the app's snackbar.
 */
package unnamed;

import android.content.Context;

final class AlarmDeleteTask extends BackgroundTask {

    final Alarm alarm;

    public AlarmDeleteTask(Context context, Alarm alarm) {
        super(context);
        this.alarm = alarm;
    }

    @Override
    protected final Object computeInBackground() {
        AlarmUtils.logAlarmEvent(UserAction.RESTORE, "DeskClock");
        ClockFacade clock = ClockFacade.INSTANCE;
        return clock.executeBlocking(new AddAlarmTask(clock, this.alarm));
    }

    @Override
    protected final void onResult(Object result) {
        Alarm alarm = (Alarm)result;
        ClockRegistry.INSTANCE.setExpandedAlarmId(alarm.id);
        AlarmInstance instance = alarm.findActiveInstance();
        if(instance == null) {
            return;
        }

        AppWidgetUpdater.INSTANCE.showNextAlarm(instance.toCalendar());
    }

}
