/*
 * Callbacks for alarm sync state changes and cleared sync settings.
 */
package unnamed;

public interface AlarmSyncListener {

    void onAlarmSyncStateChanged();

    void onSyncSettingsCleared();

}
