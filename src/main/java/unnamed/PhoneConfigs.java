/*
 * Immutable value holding the phone-side sync settings that PhoneConfigPublisher writes to the
 * DataLayer. The constructor null-checks only alarmSyncSupportVersions, while equals and hashCode
 * dereference targetWatchNodeId and alarmFiringMode, so those must be non-null too. The sync
 * version has no field: toString prints it as the constant 1 and hashCode mixes in 1 in its place,
 * matching the value PhoneConfigPublisher puts under alarm_sync_version.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class PhoneConfigs {


    public final boolean alarmSyncEnabled;

    public final String targetWatchNodeId;

    public final int alarmSnoozeDuration;

    public final int alarmAutoSilence;

    /**
     * Raw list of supported version numbers; PhoneConfigPublisher fills it from
     * WearableAlarmSyncDAO.VERSIONS.
     */
    public final ImmutableList alarmSyncSupportVersions;

    public final AlarmFiringMode alarmFiringMode;


    public PhoneConfigs(boolean alarmSyncEnabled, String targetWatchNodeId, int alarmSnoozeDuration, int alarmAutoSilence, ImmutableList alarmSyncSupportVersions, AlarmFiringMode alarmFiringMode) {
        this.alarmSyncEnabled = alarmSyncEnabled;
        this.targetWatchNodeId = targetWatchNodeId;
        this.alarmSnoozeDuration = alarmSnoozeDuration;
        this.alarmAutoSilence = alarmAutoSilence;
        if (alarmSyncSupportVersions == null) {
            throw new NullPointerException("Null alarmSyncSupportVersions");
        }
        this.alarmSyncSupportVersions = alarmSyncSupportVersions;
        this.alarmFiringMode = alarmFiringMode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PhoneConfigs) {
            PhoneConfigs phoneConfigs = (PhoneConfigs) o;
            // Compares field by field and dereferences this object's targetWatchNodeId and
            // alarmFiringMode, so a null in either throws.
            if (this.alarmSyncEnabled == phoneConfigs.alarmSyncEnabled && this.targetWatchNodeId.equals(phoneConfigs.targetWatchNodeId) && this.alarmSnoozeDuration == phoneConfigs.alarmSnoozeDuration && this.alarmAutoSilence == phoneConfigs.alarmAutoSilence && this.alarmSyncSupportVersions.equals(phoneConfigs.alarmSyncSupportVersions) && this.alarmFiringMode.equals(phoneConfigs.alarmFiringMode)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-and-xor chain as the DataClientAlarm hash, except that the firing
        // mode's hash is xored in last, outside the product chain.
        int enabledHash = this.alarmSyncEnabled ? 1231 : 1237;
        int hashCode2 = this.targetWatchNodeId.hashCode();
        // The trailing 1 is the constant alarmSyncVersion.
        return this.alarmFiringMode.hashCode() ^ ((((((((((((enabledHash ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ this.alarmSnoozeDuration) * 1000003) ^ this.alarmAutoSilence) * 1000003) ^ this.alarmSyncSupportVersions.hashCode()) * 1000003) ^ 1) * 1000003);
    }

    @Override
    public String toString() {
        String obj = this.alarmSyncSupportVersions.toString();
        String obj2 = this.alarmFiringMode.toString();
        return "PhoneConfigs{alarmSyncEnabled=" + this.alarmSyncEnabled + ", targetWatchNodeId=" + this.targetWatchNodeId + ", alarmSnoozeDuration=" + this.alarmSnoozeDuration + ", alarmAutoSilence=" + this.alarmAutoSilence + ", alarmSyncSupportVersions=" + obj + ", alarmSyncVersion=1, alarmFiringMode=" + obj2 + "}";
    }

    public PhoneConfigs() {
        throw null;
    }
}
