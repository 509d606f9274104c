/*
 * Reacts to broadcasts only when it is the receiver stored as the model's batteryReceiver and
 * AlarmDao.isPlugged reports false for the intent. In that case it starts a ReloadAlarmsTask in
 * the background.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

final class AlarmEventReceiver extends BroadcastReceiver
{
    final AlarmModel model;

    public AlarmEventReceiver(final AlarmModel model) {
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final AlarmEventReceiver batteryReceiver = this.model.batteryReceiver;
        // Matching is by identity, so another AlarmEventReceiver built on the same model does
        // nothing here.
        if (this == batteryReceiver && !AlarmDao.isPlugged(intent)) {
            new ReloadAlarmsTask(this, context).execute();
        }
    }
}
