/*
 * WearableAlarmSyncDAO.attachListeners attaches this listener to DataClient tasks on the main
 * thread executor. When a task is canceled, it logs a severe entry showing the payload's toString,
 * the same payload the failure listener reports.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class UpdateFailureListener implements OnCanceledListener {
    public final Object payload;

    public UpdateFailureListener(Object payload) {
        this.payload = payload;
    }

    @Override
    public void onCanceled() {
        WearableAlarmSyncDAO.LOG.atSevere().withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncDAO", "addDataClientTaskListenerForLogging", 303, "WearableAlarmSyncDAO.java").log("Unable to update DataClient with %s. Task canceled.", payload);
    }
}
