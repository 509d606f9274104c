package com.android.deskclock.alarms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionSource;
import unnamed.Alarm;
import unnamed.AlarmInstanceState;
import unnamed.AlarmListenerRegistry;
import unnamed.AlarmSnapshot;
import unnamed.AlarmStateChange;
import unnamed.AlarmStateListener;
import unnamed.ComponentActivityBase;
import unnamed.CommonUtils;
import unnamed.DismissAndStartRoutineTask;
import unnamed.Logger;
import unnamed.Metrics;

/**
 * Runs DismissAndStartRoutineTask for one alarm instance and listens to alarm state changes. It
 * finishes once that instance leaves FIRING.
 */
public final class DismissAlarmStartRoutineActivity extends ComponentActivityBase implements AlarmStateListener {

    public static final Logger LOGGER;
    public Metrics alarmStore;
    public AlarmListenerRegistry lifecycleHelper;
    public long alarmId;
    public long alarmInstanceId;
    public ActionSource source;
    public AlarmInstanceState oldState;

    /**
     * The old state travels as an enum ordinal, and onCreate maps it back with values().
     * Reordering AlarmInstanceState changes what an ordinal in a pending intent means.
     */
    public static Intent createIntent(Context context, Alarm alarm, ActionSource source) {
        Intent createIntent = new Intent(context, DismissAlarmStartRoutineActivity.class);
        createIntent = createIntent
                .setData(alarm.getContentUri())
                .putExtra("com.android.deskclock.extra.ALARM_ID", alarm.alarmId)
                .putExtra(
                        "com.android.deskclock.extra.ALARM_INSTANCE_ID", alarm.id)
                .putExtra(
                        "com.android.deskclock.extra"
                                + ".ALARM_INSTANCE_OLD_STATE",
                        alarm.state.ordinal())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        createIntent = CommonUtils.withSource(createIntent, source);
        return createIntent;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Zero animation resources suppress the transition into this activity.
        overridePendingTransition(0, 0);

        Intent intent = getIntent();
        // An intent without a source is attributed to NOTIFICATION.
        this.source = CommonUtils.orDefault(CommonUtils.getSource(intent), ActionSource.NOTIFICATION);

        alarmId = intent.getLongExtra(
                "com.android.deskclock.extra.ALARM_ID", -1L);
        alarmInstanceId = intent.getLongExtra(
                "com.android.deskclock.extra.ALARM_INSTANCE_ID", -1L);
        int oldInstanceStateOrdinal = intent.getIntExtra(
                "com.android.deskclock.extra"
                        + ".ALARM_INSTANCE_OLD_STATE",
                -1);
        this.oldState =
                AlarmInstanceState.values()[oldInstanceStateOrdinal];

        // The listener is registered before the task starts, so state changes the task causes are
        // not missed.
        lifecycleHelper.addListener(this);
        new DismissAndStartRoutineTask(this, this).execute();
    }

    @Override
    protected final void onDestroy() {
        // Unregistering before super.onDestroy keeps callbacks from reaching a destroyed activity.
        this.lifecycleHelper.removeListener(this);
        super.onDestroy();
    }

    /**
     * Several state changes can ask to close, and only the first calls finish().
     */
    public final void finishIfNotFinishing() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Only transitions matter here, so a full snapshot is ignored.
     */
    @Override
    public final void onSnapshot(AlarmSnapshot snapshot) {
    }

    @Override
    public final void onStateChanged(AlarmStateChange change) {
        // An instance missing from a snapshot yields a null state, so removing a firing instance
        // also counts as it stopping.
        Alarm oldAlarm = change.before.getInstance(alarmInstanceId);
        Alarm newAlarm = change.after.getInstance(alarmInstanceId);
        AlarmInstanceState oldState = oldAlarm == null
                ? null
                : oldAlarm.state;
        AlarmInstanceState newState = newAlarm == null
                ? null
                : newAlarm.state;
        // Close once the instance has stopped firing.
        if (oldState == AlarmInstanceState.FIRING
                && newState != AlarmInstanceState.FIRING) {
            finishIfNotFinishing();
        }
    }

    static {
        LOGGER =
                Logger.create(
                        "com/android/deskclock/alarms/DismissAlarmStartRoutineActivity");
    }
}
