/*
 * Callback that receives the previous and new alarm UI states, together with each state's alarm
 * instance.
 */
package unnamed;

public interface AlarmUiStateListener {
    void onStateChanged(AlarmUiState oldState, AlarmInstance2 oldAlarmInstance, AlarmUiState newState, AlarmInstance2 newAlarmInstance);
}
