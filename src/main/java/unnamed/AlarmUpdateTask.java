/*
 * Applies a label and location to the currently stored alarm with that id through
 * AlarmSettingsUpdate, in the background. A non-null result makes onResult call
 * ClockFacade.clearProviderOrder. An alarm that can no longer be found yields null, so nothing is
 * cleared.
 */
package unnamed;

import android.content.Context;

public final class AlarmUpdateTask extends BackgroundTask {

    final Alarm alarm;
    final String label;
    final String location;

    public AlarmUpdateTask(Context context, Alarm alarm, String label, String location) {
        super(context);
        this.alarm = alarm;
        this.label = label;
        this.location = location;
    }

    @Override
    protected final Object computeInBackground() {
        ClockFacade clock = ClockFacade.INSTANCE;
        Alarm alarm = clock.getWorkflowById(this.alarm.id);
        if(alarm == null) {
            return null;
        }
        String label = this.label;
        String location = this.location;
        return clock.runTask(new AlarmSettingsUpdate(clock, alarm, label, location));

    }

    @Override
    protected final void onResult(Object result) {
        if(result != null) {
            ClockFacade.INSTANCE.clearProviderOrder();
        }

    }
}
