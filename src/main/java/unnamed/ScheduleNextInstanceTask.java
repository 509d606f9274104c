/*
 * Started by LoadAlarmsTask.onResult, this task looks up the model's wakeup alarm on the alarm
 * thread and deletes it if one exists. When there is no wakeup alarm it does nothing and returns
 * null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

final class ScheduleNextInstanceTask extends BackgroundTask
{
    final LoadAlarmsTask owner;

    public ScheduleNextInstanceTask(final LoadAlarmsTask owner, final Context context) {
        super(context);
        this.owner = Objects.requireNonNull(owner);
    }

    @Override
    protected final Object computeInBackground() {
        final LoadAlarmsTask owner = this.owner;
        // The store's work runs on the alarm thread (DataModel.runSynchronously).
        return DataModel.runSynchronously(() -> {
            final AlarmModel model = owner.model;
            // Reaches the model through the owning load task, so it uses the same model that task
            // loaded from.
            final Alarm2 wakeupAlarm = model.findWakeupAlarm();
            if (wakeupAlarm != null) {
                model.deleteAlarm(wakeupAlarm);
            }
            return null;
        });
    }
}
