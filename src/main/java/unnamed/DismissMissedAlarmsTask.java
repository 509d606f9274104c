/*
 * Dismisses every missed instance in the model's snapshot as a background task. For each alarm it
 * walks the alarm's instances, and for each missed one it logs an event, changes that instance to
 * DISMISSED with no reason, and stores the updated alarm. The snapshot is applied with true after
 * a normal run and with false if anything throws, and the exception is then rethrown.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.Optional;

import java.util.Iterator;

final class DismissMissedAlarmsTask extends BackgroundTask
{
    final AlarmModel model;

    public DismissMissedAlarmsTask(final AlarmModel model, final Context context) {
        super(context);
        this.model = Objects.requireNonNull(model);
    }

    @Override
    protected final Object computeInBackground() {
        final AlarmModel model = this.model;
        final AlarmInstanceGroup snapshot = model.getSnapshot();
        try {
            final Iterator iterator = snapshot.alarms.listIterator(0);
            while (iterator.hasNext()) {
                Alarm2 alarm = (Alarm2)iterator.next();
                // Iterates the instance list of the alarm as it was when the outer loop reached
                // it, even after the alarm variable is reassigned below.
                final Iterator iterator2 = alarm.instances.listIterator(0);
                while (iterator2.hasNext()) {
                    final AlarmInstance2 alarmInstance = (AlarmInstance2)iterator2.next();
                    if (!alarmInstance.isMissed()) {
                        continue;
                    }
                    // One event is logged per missed instance, before that instance's state
                    // change.
                    model.metrics.logEvent(23, null, null, null, null, null, null, null, 0, null);
                    // later instances are dismissed on the updated alarm
                    alarm = model.setStateWithReason(alarm, alarmInstance, AlarmState3.DISMISSED, Optional.empty(), snapshot);
                    model.updateAlarm(alarm);
                }
            }
        }
        catch (final Throwable t) {
            // Applies the snapshot with false before rethrowing, so the snapshot is handled on
            // both the failure path and the success path.
            model.applySnapshot(snapshot, false);
            throw t;
        }
        model.applySnapshot(snapshot, true);
        return null;
    }
}
