/*
 * Decides, for one wearable device id, whether to resume alarm sync right away or to record it for
 * later. run() scans the controller's list for an entry whose nodeId equals deviceId and wraps
 * both ids and that result in a SyncDeviceImpl. It then either starts sync on the controller, or
 * saves the device and the alarm-sync flag through the settings holder.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.util.Collection;
import java.util.List;

public final class AlarmSyncRestoreTask implements Runnable {
    public final DataModel controller;
    public final String deviceId;
    public final String restoreDeviceId;
    public final boolean restoreRequested;
    public final SharedHolder settings;

    public AlarmSyncRestoreTask(DataModel controller, String deviceId, String restoreDeviceId, boolean restoreRequested, SharedHolder settings) {
        this.controller = controller;
        this.deviceId = deviceId;
        this.restoreDeviceId = restoreDeviceId;
        this.restoreRequested = restoreRequested;
        this.settings = settings;
    }

    @Override
    public final void run() {
        DataModel controller = this.controller;
        List connectedDevices = controller.getTimerList();
        Intrinsics.checkNotNullExpressionValue(connectedDevices, "getConnectedDevices(...)");
        // Stays false when the list is empty or when no entry's nodeId equals deviceId; every
        // element is cast to SyncDevice during the scan.
        boolean containsDevice = false;

        if ((connectedDevices instanceof Collection) && connectedDevices.isEmpty()) {
            // no devices, containsDevice = false
        } else {
            for (Object device : connectedDevices) {
                if (Intrinsics.areEqual(((SyncDevice) device).nodeId, this.deviceId)) {
                    containsDevice = true;
                    break;
                }
            }
        }

        boolean restoreRequested = this.restoreRequested;
        String restoreDeviceId = this.restoreDeviceId;
        SyncDevice device = new SyncDeviceImpl(this.deviceId, restoreDeviceId, containsDevice);

        // A requested restore whose device is present goes to startTimer, and nothing is written
        // to settings.
        if (restoreRequested && containsDevice) {
            controller.startTimer(device);
            return;
        }

        ResourceHolder resourceHolder = (ResourceHolder) this.settings.value;
        resourceHolder.setAlarmSyncEnabled(restoreRequested);
        ((WearableAlarmSyncModel) controller.component.wearableSyncModel).savePairedDevice(device);
        // Reached with restoreRequested only when the device was absent, so its id is kept under
        // alarm_sync_restore_device_id; a null deviceId throws at the checks below.
        if (restoreRequested) {
            String deviceIdKey = this.deviceId;
            Intrinsics.checkNotNull(deviceIdKey);
            Intrinsics.checkNotNullParameter(deviceIdKey, "deviceId");
            ((SharedPreferences) resourceHolder.primary).edit().putString("alarm_sync_restore_device_id", deviceIdKey).apply();
        }
    }
}
