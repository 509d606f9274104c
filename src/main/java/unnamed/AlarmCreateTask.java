/*
 * Creates a new alarm from hour, minute, weekdays and label on a background thread. The new alarm
 * is then marked expanded in DayLabels, and its ring time is shown in the app's snackbar when it has
 * an active instance.
 */
package unnamed;

import android.content.Context;

final class AlarmCreateTask extends BackgroundTask {

    final boolean enabled;
    final int hour;
    final int minute;
    final Weekdays days;
    final String label;
    final boolean vibrate;

    public AlarmCreateTask(Context context, int hour, int minute, Weekdays days, String label) {
        super(context);
        // enabled and vibrate are always true for alarms made here; the constructor takes no
        // values for them.
        this.enabled = true;
        this.hour = hour;
        this.minute = minute;
        this.days = days;
        this.label = label;
        this.vibrate = true;
    }

    @Override
    protected final Object computeInBackground() {
        AlarmUtils.logAlarmEvent(UserAction.CREATE, "DeskClock");
        AlarmBuilder builder = new AlarmBuilder();
        builder.enabled = this.enabled;
        builder.setTime(this.hour, this.minute);
        builder.setDaysOfWeek(this.days);
        builder.setLabel(this.label);
        builder.vibrate = this.vibrate;
        // Ringtone null and deleteAfterUse false are set explicitly on the builder rather than
        // left as they were.
        builder.ringtone = null;
        builder.deleteAfterUse = false;
        return ClockFacade.INSTANCE.getWorkflow(builder);
    }

    @Override
    protected final void onResult(Object result) {
        Alarm alarm = (Alarm)result;
        // Expanding the new alarm's id lets the list open the new row once it appears.
        ClockRegistry.INSTANCE.setExpandedAlarmId(alarm.id);

        AlarmInstance instance = alarm.findActiveInstance();
        if(instance == null) {
            return;
        }

        AppWidgetUpdater.INSTANCE.showNextAlarm(instance.toCalendar());
    }
}
