/*
 * Runs the model's markHighNotificationInstances with argument 3 on a background thread when
 * AlarmEventReceiver starts it, and produces no result.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

final class ReloadAlarmsTask extends BackgroundTask
{
    final AlarmEventReceiver receiver;

    public ReloadAlarmsTask(final AlarmEventReceiver receiver, final Context context) {
        super(context);
        this.receiver = Objects.requireNonNull(receiver);
    }

    @Override
    protected final Object computeInBackground() {
        this.receiver.model.markHighNotificationInstances(3);
        return null;
    }
}
