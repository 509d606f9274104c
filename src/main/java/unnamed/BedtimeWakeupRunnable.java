/*
 * Creates a wakeup alarm from bedtime settings, using their hour, minute and weekdays with an
 * empty label.
 */
package unnamed;

final class BedtimeWakeupRunnable implements Runnable {
    private final AlarmController controller;
    private final Bedtime bedtimeData;

    @Override
    public final void run() {
        final AlarmController controller = this.controller;
        final Bedtime bedtimeData = this.bedtimeData;
        // The alarm is created only when the controller reports no wakeup alarm, so running this
        // twice adds no second one.
        if (controller.getWakeupAlarm() == null) {
            Logger2.info("Creating wakeup alarm from bedtime data");
            controller.addAlarm(null,
                    bedtimeData.wakeupHour,
                    bedtimeData.wakeupMinute,
                    bedtimeData.weekdays,
                    "",
                    true, null, null, null, true,
                    true, false, null);
        }
    }

    public BedtimeWakeupRunnable(AlarmController controller, Bedtime bedtimeData) {
        this.controller = controller;
        this.bedtimeData = bedtimeData;
    }
}
