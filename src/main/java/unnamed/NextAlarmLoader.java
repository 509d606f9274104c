/*
 * Loads the wakeup alarm in the background and saves it switched on or off. When the background
 * step yields null, the sleep controller's enabled flag is set to upcoming instead.
 */
package unnamed;

import android.content.Context;

final class NextAlarmLoader extends BackgroundTask {
    final ClockFacade host;
    final boolean upcoming;

    public NextAlarmLoader(ClockFacade host, Context context, boolean upcoming) {
        super(context);
        this.host = host;
        this.upcoming = upcoming;
    }

    @Override
    protected Object computeInBackground() {
        // The older controller's store work runs on the alarm thread (ClockFacade.executeBlocking).
        return host.executeBlocking(() -> {
            Alarm alarm = host.app.alarmController.getWakeupAlarm();
            if (alarm == null) return null;
            return host.saveWorkflow(alarm.withEnabled(upcoming));
        });
    }

    @Override
    protected void onResult(Object result) {
        // The result is null when no wakeup alarm exists or when the host call returned null.
        if ((Alarm) result == null) host.app.sleepController.setEnabled(upcoming);
    }
}
