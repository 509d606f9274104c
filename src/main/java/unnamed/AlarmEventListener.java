package unnamed;

/**
 * Hears the alarm model: once with the alarms as loaded, then with each change as the state
 * before and after it.
 */
public interface AlarmEventListener {

    void onAlarmUpdated(AlarmInstanceGroup alarms);

    void onStateChanged(StateTransition transition);
}
