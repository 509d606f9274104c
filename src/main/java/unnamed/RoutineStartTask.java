/*
 * Background task that dismisses an alarm instance for DismissAlarmStartRoutineActivity after
 * checking it is still the instance the activity saw. computeInBackground returns true only when
 * the alarm and the instance exist and the instance's state still equals the activity's oldState.
 * In that case it logs the event and dismisses the instance. onResult reports any false result
 * back to the activity.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.alarms.DismissAlarmStartRoutineActivity;

import java.util.Objects;

public final class RoutineStartTask extends BackgroundTask {

    final DismissAlarmStartRoutineActivity activity;

    public RoutineStartTask(DismissAlarmStartRoutineActivity activity, Context context) {
        super(context);
        // Rejects a null activity at construction rather than later on the background thread.
        Objects.requireNonNull(activity);
        this.activity = activity;
    }

    @Override
    protected final Object computeInBackground() {
        DismissAlarmStartRoutineActivity activity = this.activity;
        DataModel dataModel = DataModel.INSTANCE;
        Alarm2 alarm = dataModel.getAlarmById(activity.alarmId);
        if (alarm == null) {
            DismissAlarmStartRoutineActivity.LOGGER.atWarning()
                    .withInjectedLogSite("com/android/deskclock/alarms/DismissAlarmStartRoutineActivity$1", "doInBackground", 117,
                    "DismissAlarmStartRoutineActivity.java")
                    .log("Ignoring routine start because alarm with id %d cannot be found", activity.alarmId);
            return false;
        }
        AlarmInstance2 instance2 = alarm.findInstanceById(activity.alarmInstanceId);
        if (instance2 == null) {
            DismissAlarmStartRoutineActivity.LOGGER.atWarning()
                    .withInjectedLogSite("com/android/deskclock/alarms/DismissAlarmStartRoutineActivity$1", "doInBackground", 125,
                    "DismissAlarmStartRoutineActivity.java")
                    .log("Ignoring routine start because alarm instance with id %d cannot be found", activity.alarmInstanceId);
            return false;
        }
        AlarmState3 alarmState3 = activity.oldState;
        AlarmState3 alarmState32 = instance2.state;
        // A state that differs from oldState leaves the instance as it is, so an outdated request
        // cannot override a newer state.
        if (alarmState32 != alarmState3) {
            DismissAlarmStartRoutineActivity.LOGGER.atWarning()
                    .withInjectedLogSite("com/android/deskclock/alarms/DismissAlarmStartRoutineActivity$1", "doInBackground", 134,
                    "DismissAlarmStartRoutineActivity.java")
                    .log("Ignoring routine start for alarmid %d, instanceid %d because current state %s did not match expected state %s",
                    activity.alarmId, activity.alarmInstanceId, alarmState32, activity.oldState);
            return false;
        }
        // The event is logged before the state change, so it is recorded even if handleAlarmAction
        // throws.
        activity.eventTracker.logAlarmEventSource(6, activity.source);
        dataModel.handleAlarmAction(alarm, instance2, AlarmState3.DISMISSED);
        return true;
    }

    @Override
    public final void onResult(Object object) {
        // A false from any of the three checks reaches handleStartFailure; a true result needs no
        // follow-up here.
        if (!(Boolean) object) {
            this.activity.handleStartFailure();
        }
    }
}
