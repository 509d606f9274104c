/*
 * Activity that dismisses a firing alarm instance by starting its routine, then closes once that
 * instance stops firing. createIntent packs the alarm id, instance id, prior state ordinal and
 * event source into the intent. onCreate reads them back into fields, registers with
 * alarmTextLayout for state changes, and runs a RoutineStartTask that is given this activity. The
 * screen closes in one of two ways: onStateChanged sees the tracked instance leave FIRING, or
 * handleStartFailure is called.
 */
package com.android.deskclock.alarms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AlarmEventListener;
import unnamed.AlarmInstance2;
import unnamed.AlarmInstanceGroup;
import unnamed.AlarmState3;
import unnamed.AlarmTextLayout;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockHelpers;
import unnamed.InjectedActivity;
import unnamed.Logger;
import unnamed.NotificationActionType;
import unnamed.StateTransition;
import unnamed.RoutineStartTask;

public final class DismissAlarmStartRoutineActivity extends InjectedActivity implements AlarmEventListener {

    public static final Logger LOGGER;
    public ClearcutEventTrackerImpl eventTracker;
    public AlarmTextLayout alarmTextLayout;
    public long alarmId;
    public long alarmInstanceId;
    public NotificationActionType source;
    public AlarmState3 oldState;

    /**
     * The old state travels as an enum ordinal, and onCreate maps it back with values().
     * Reordering AlarmState3 changes what an ordinal in a pending intent means.
     */
    public static Intent createIntent(Context context, AlarmInstance2 alarm, NotificationActionType source) {
        Intent createIntent = new Intent(context, DismissAlarmStartRoutineActivity.class);
        createIntent = createIntent
                .setData(alarm.getInstanceUri())
                .putExtra("com.android.deskclock.extra.ALARM_ID", alarm.alarmId)
                .putExtra(
                        "com.android.deskclock.extra.ALARM_INSTANCE_ID", alarm.instanceId)
                .putExtra(
                        "com.android.deskclock.extra"
                                + ".ALARM_INSTANCE_OLD_STATE",
                        alarm.state.ordinal())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The event source is attached after the fixed extras. onCreate reads it back, passing
        // NOTIFICATION as the parser's default.
        createIntent = ClockHelpers.putAlarmInstanceEventSource(createIntent, source);
        return createIntent;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Zero resource ids turn off the enter transition, so the screen appears without
        // animating.
        overridePendingTransition(0, 0);

        Intent intent = getIntent();
        this.source = ClockHelpers.parseAlarmInstanceEventSource(ClockHelpers.getAlarmInstanceEventSource(intent), NotificationActionType.NOTIFICATION);

        alarmId = intent.getLongExtra(
                "com.android.deskclock.extra.ALARM_ID", -1L);
        alarmInstanceId = intent.getLongExtra(
                "com.android.deskclock.extra.ALARM_INSTANCE_ID", -1L);
        // The intent must come from createIntent, since the -1 default is not a valid ordinal for
        // the values() lookup below.
        int oldInstanceStateOrdinal = intent.getIntExtra(
                "com.android.deskclock.extra"
                        + ".ALARM_INSTANCE_OLD_STATE",
                -1);
        this.oldState =
                AlarmState3.values()[oldInstanceStateOrdinal];

        // Registering before the task starts means a state change that follows the task's start
        // still reaches onStateChanged.
        alarmTextLayout.addListener(this);
        new RoutineStartTask(this, this).execute();
    }

    @Override
    protected final void onDestroy() {
        // Unregisters so the layout's listeners keep no reference to a destroyed activity.
        this.alarmTextLayout.removeListener(this);
        super.onDestroy();
    }

    /**
     * Stops finish from being called twice when a state change and a start failure both arrive.
     */
    public final void finishIfNotFinishing() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Called when the routine could not start because the alarm, its instance or the expected
     * state was gone: no state change will come to close this screen, so it closes now.
     */
    public final void handleStartFailure() {
        finishIfNotFinishing();
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup snapshot) {
    }

    @Override
    public final void onStateChanged(StateTransition change) {
        // An instance missing from a snapshot gives a null state, which counts as not firing.
        // FIRING before and absent after closes the screen, while absent before never does.
        AlarmInstance2 oldAlarm = change.before.findInstanceById(alarmInstanceId);
        AlarmInstance2 newAlarm = change.after.findInstanceById(alarmInstanceId);
        AlarmState3 oldState = oldAlarm == null
                ? null
                : oldAlarm.state;
        AlarmState3 newState = newAlarm == null
                ? null
                : newAlarm.state;
        // Close once the instance has stopped firing.
        if (oldState == AlarmState3.FIRING
                && newState != AlarmState3.FIRING) {
            finishIfNotFinishing();
        }
    }

    static {
        LOGGER =
                Logger.create(
                        "com/android/deskclock/alarms/DismissAlarmStartRoutineActivity");
    }
}
