/*
 * When run, builds a PhoneConfigs snapshot from the constructor values and publishes it as one
 * urgent DataLayer item at /alarm_sync/configs/phone. The DataMap keys mirror the PhoneConfigs
 * fields; the supported versions are copied from WearableAlarmSyncDAO.VERSIONS and the sync
 * version is fixed at 1. The put goes through the DataClient reached via model and gets logging
 * listeners from WearableAlarmSyncDAO.attachListeners, so run returns without waiting for the
 * write.
 */
package unnamed;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * Writes the given phone configs to the DataLayer.
 */
public final class PhoneConfigPublisher implements Runnable {

    public final WearableAlarmSyncModel model;

    /**
     * Passed to PhoneConfigs as alarmSyncEnabled.
     */
    public final boolean snoozeDuration;

    /**
     * Passed to PhoneConfigs as targetWatchNodeId.
     */
    public final String smartFiring;

    /**
     * Passed to PhoneConfigs as alarmSnoozeDuration.
     */
    public final int alarmAutoSilence;

    /**
     * Passed to PhoneConfigs as alarmAutoSilence.
     */
    public final int autoSilenceDuration;

    /**
     * Chooses the firing mode: true publishes "SMART", false publishes "ALL".
     */
    public final boolean snoozeDuration1;

    public PhoneConfigPublisher(WearableAlarmSyncModel model, boolean snoozeDuration, String smartFiring, int alarmAutoSilence, int autoSilenceDuration, boolean snoozeDuration1) {
        this.model = model;
        this.snoozeDuration = snoozeDuration;
        this.smartFiring = smartFiring;
        this.alarmAutoSilence = alarmAutoSilence;
        this.autoSilenceDuration = autoSilenceDuration;
        this.snoozeDuration1 = snoozeDuration1;
    }

    @Override
    public void run() {
        AlarmFiringMode firingMode = snoozeDuration1 ?
            AlarmFiringMode.SMART_FIRING :
            AlarmFiringMode.FIRING_ON_ALL_DEVICES;

        PhoneConfigs phoneConfigs = new PhoneConfigs(
            snoozeDuration, smartFiring, alarmAutoSilence, autoSilenceDuration,
            ImmutableList.copyOf(WearableAlarmSyncDAO.VERSIONS), firingMode);


        final PutDataMapRequest dataHolder =
            PutDataMapRequest.create("/alarm_sync/configs/phone");

        DataMap dataMap = dataHolder.getDataMap();
        dataMap.putBoolean("alarm_sync_enabled", phoneConfigs.alarmSyncEnabled);
        dataMap.putString("target_watch_node_id", phoneConfigs.targetWatchNodeId);
        dataMap.putInt("alarm_snooze_duration", phoneConfigs.alarmSnoozeDuration);
        dataMap.putInt("alarm_auto_silence", phoneConfigs.alarmAutoSilence);
        ImmutableList<Integer> versions = phoneConfigs.alarmSyncSupportVersions;
        // putIntegerArrayList takes an ArrayList, so the immutable list is copied into one.
        dataMap.putIntegerArrayList("alarm_sync_support_versions", new ArrayList<>(versions));
        dataMap.putInt("alarm_sync_version", 1);
        dataMap.putString("alarm_firing_mode", phoneConfigs.alarmFiringMode.value);

        PutDataRequest requestTask = dataHolder.asPutDataRequest();
        // Urgent puts are sent right away instead of being batched with other DataLayer changes.
        requestTask.setUrgent();

        // The PhoneConfigs object is the payload that is logged if the put fails or is canceled.
        WearableAlarmSyncDAO.attachListeners(model.settings.dataClientProvider.putDataItem(requestTask), phoneConfigs);
    }
}
