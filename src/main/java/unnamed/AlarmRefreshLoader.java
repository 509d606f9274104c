/*
 * Background task that passes an empty snapshot as the old state and the current alarm set as the
 * new one to updateNotifications. Notifications are therefore recomputed as if every alarm were
 * new, and the task returns no result.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;

final class AlarmRefreshLoader extends BackgroundTask {
    final AlarmStateManager controller;

    public AlarmRefreshLoader(AlarmStateManager alarmStateManager, Context context) {
        super(context);
        this.controller = alarmStateManager;
    }

    @Override
    protected final Object computeInBackground() {
        AlarmSnapshot alarmSnapshot = new AlarmSnapshot(Collections.emptyList());
        AlarmSnapshot alarmSet = this.controller.getAlarmSet();
        this.controller.updateNotifications(alarmSnapshot, alarmSet);
        return null;
    }
}
