package unnamed;

/**
 * A listener of the alarm model (AlarmModel): onAlarmUpdated gets the first snapshot once the
 * alarms are loaded (LoadAlarmsTask), onStateChanged every later change as a before/after pair
 * (AlarmModel.applySnapshot, on the main thread).
 */
public interface AlarmEventListener {

    void onAlarmUpdated(AlarmInstanceGroup alarms);

    void onStateChanged(StateTransition transition);
}
