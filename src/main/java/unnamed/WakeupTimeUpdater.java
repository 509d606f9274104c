/*
 * Moves the wakeup time to the given hour and minute, either on the wakeup alarm's workflow or,
 * when the background step yields null, in the sleep settings.
 */
package unnamed;

import android.content.Context;

final class WakeupTimeUpdater extends BackgroundTask {
    final ClockFacade host;
    final int hour;
    final int minute;

    public WakeupTimeUpdater(ClockFacade host, Context context, int hour, int minute) {
        super(context);
        this.host = host;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    protected Object computeInBackground() {
        Alarm alarm = host.app.alarmController.getWakeupAlarm();
        if (alarm == null) return null;
        return host.setWorkflowTime(alarm, hour, minute);
    }

    @Override
    protected void onResult(Object result) {
        if ((Alarm) result == null) {
            SleepController sleepController = host.app.sleepController;
            int hour = this.hour;
            int minute = this.minute;
            Bedtime settings = sleepController.getSettings();
            // A wakeup equal to bedtime is refused and only logged. Example: bedtime 22:30 with
            // hour 22 and minute 30 leaves the settings unchanged.
            if (hour == settings.bedtimeHour && minute == settings.bedtimeMinute) {
                Logger2.debug("Cannot update wakeup time to be identical to bedtime: %s", settings);
            } else {
                sleepController.applySettings(
                        sleepController.getSettings().withWakeup(hour, minute));
            }
        }
    }
}
