/*
 * Applies a Weekdays schedule to the wakeup alarm's workflow in the background. When that yields
 * null, the schedule is written into the sleep settings instead.
 */
package unnamed;

import android.content.Context;

final class AlarmSoundUpdater extends BackgroundTask {
    final ClockFacade host;
    final Weekdays sound;

    public AlarmSoundUpdater(ClockFacade host, Context context, Weekdays sound) {
        super(context);
        this.host = host;
        this.sound = sound;
    }

    @Override
    protected Object computeInBackground() {
        Alarm alarm = host.app.alarmController.getWakeupAlarm();
        if (alarm == null) return null;
        return host.setWorkflowSchedule(alarm, sound);
    }

    @Override
    protected void onResult(Object result) {
        // The result is null when there is no wakeup alarm or the host returns null. Only then are
        // the sleep settings changed.
        if ((Alarm) result == null) {
            SleepController sleepController = host.app.sleepController;
            Weekdays sound = this.sound;
            sleepController.applySettings(
                    sleepController.getSettings().withWeekdays(sound));
        }
    }
}
