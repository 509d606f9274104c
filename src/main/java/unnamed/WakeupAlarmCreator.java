/*
 * Runnable that creates a wakeup alarm from a bedtime's wakeup hour, minute and weekdays. It does
 * this only when the manager has no wakeup alarm yet, so running it again does not add a second
 * one.
 */
package unnamed;

public final class WakeupAlarmCreator implements Runnable {
    public final Bedtime bedtime;
    public final AlarmStateManager controller;

    public WakeupAlarmCreator(AlarmStateManager alarmStateManager, Bedtime bedtime) {
        this.controller = alarmStateManager;
        this.bedtime = bedtime;
    }

    @Override
    public final void run() {
        AlarmStateManager alarmStateManager = this.controller;
        Bedtime bedtime = this.bedtime;
        if (alarmStateManager.getWakeupAlarm() == null) {
            Logger2.debug("Creating wakeup alarm from bedtime data");
            alarmStateManager.addAlarm(null, bedtime.wakeupHour, bedtime.wakeupMinute, bedtime.weekdays, "", true, null, null, null, true, true, false, null);
        }
    }
}
