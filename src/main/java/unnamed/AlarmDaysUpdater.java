package unnamed;

import android.content.Context;

/**
 * Updates the days of week of the wakeup alarm in the background; when no alarm was updated, the
 * wakeup days in the bedtime settings are changed instead.
 */
final class AlarmDaysUpdater extends WakeLockTask {

    final AppController controller;
    final DaysOfWeek daysOfWeek;

    public AlarmDaysUpdater(AppController controller, Context context, DaysOfWeek daysOfWeek) {
        super(context);
        this.controller = controller;
        this.daysOfWeek = daysOfWeek;
    }

    /**
     * Null when there is no wakeup alarm, which routes the change to the bedtime settings.
     */
    @Override
    protected final Object doWork() {
        final Alarm wakeupAlarm = controller.components.dataStore.getWakeupAlarm();
        if (wakeupAlarm == null) {
            return null;
        }
        return controller.updateDaysOfWeek(wakeupAlarm, daysOfWeek);
    }

    @Override
    protected final void deliverResult(Object result) {
        final Alarm alarm = (Alarm) result;
        if (alarm == null) {
            final BedtimeController bedtimeController = controller.components.fallbackPlayer;
            // There is no check against bedtime here; any days value is written, even an unchanged
            // one.
            bedtimeController.setState(bedtimeController.getState().withWakeupDays(daysOfWeek));
        }
    }
}
