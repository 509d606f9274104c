/*
 * Runs updateNotifications in the background, passing an empty alarm group as the first argument
 * and the model's current snapshot as the second; the task returns null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import java.util.Collections;

final class ResetAlarmsTask extends BackgroundTask
{
    final AlarmModel model;

    public ResetAlarmsTask(final AlarmModel model, final Context context) {
        super(context);
        this.model = Objects.requireNonNull(model);
    }

    @Override
    protected final Object computeInBackground() {
        this.model.updateNotifications(new AlarmInstanceGroup(Collections.emptyList()), this.model.getSnapshot());
        return null;
    }
}
