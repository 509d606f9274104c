/*
 * Registered by WearableAlarmSyncDAO.attachListeners on each DataClient put; onSuccess reads the
 * shared LOG field but writes no entry.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener that logs nothing.
 */
public final class SilentSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object result) {
        Logger2 logger = WearableAlarmSyncDAO.LOG;
    }
}
