/*
 * Background task that reads all alarms for one listener and hands them over as a snapshot. It
 * first reloads the ringtone cache with the default ringtone when LOAD_RINGTONES is requested. The
 * copied, unmodifiable list returned by doWork is the object onResult receives.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class AlarmLoader extends WakeLockTask {
    final AlarmListener listener;
    final Set<DataLoadType> options;
    final AlarmStateManager controller;

    public AlarmLoader(AlarmStateManager alarmStateManager, Context context, Set<DataLoadType> set, AlarmListener alarmListener) {
        super(context);
        this.controller = alarmStateManager;
        this.options = set;
        this.listener = alarmListener;
    }

    @Override
    protected final Object doWork() {
        if (this.options.contains(DataLoadType.LOAD_RINGTONES)) {
            this.controller.getRingtoneCache().setUri(this.controller.getSettings().getDefaultRingtone());
            this.controller.getRingtoneCache().load();
        }
        return Collections.unmodifiableList(new ArrayList(this.controller.queryAlarms()));
    }

    @Override
    protected final void onResult(Object obj) {
        List<Alarm> list = (List) obj;
        // If the listener is no longer in the pending set when the load finishes, remove returns
        // false, and the listener is neither added nor notified.
        if (this.controller.pendingListeners.remove(this.listener)) {
            this.controller.addListener(this.listener);
            this.listener.onAlarmsLoaded(new AlarmSnapshot(list));
        }
    }
}
