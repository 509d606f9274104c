/*
 * Handles an alarm broadcast Intent off the main thread, choosing the work by the intent's action.
 * The actions dismiss missed instances, hide notification instances, update instances, or move one
 * instance to a new state. onResult may then open DeskClock on an expanded alarm, and it finishes
 * the broadcast's PendingResult. Actions not listed do nothing but still reach onResult.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.DeskClock;
import com.android.deskclock.alarms.AlarmReceiver;

import java.util.List;

public final class AlarmIntentTask extends BackgroundTask {

    final Intent intent;
    final BroadcastReceiver.PendingResult pendingResult;
    final Context context2;
    /**
     * Used only in the final log message; computeInBackground reads its own label from the intent
     * extra.
     */
    final String eventLabel;

    public AlarmIntentTask(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult, Context context2, String eventLabel) {
        super(context);
        this.intent = intent;
        this.pendingResult = pendingResult;
        this.context2 = context2;
        this.eventLabel = eventLabel;
    }

    @Override
    protected final Object computeInBackground() {
        Intent intent = this.intent;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        ClockFacade clock = ClockFacade.INSTANCE;
        String eventLabel = intent.getStringExtra("com.android.deskclock.extra.EVENT_LABEL");
        // A missing EVENT_LABEL extra falls back to "DeskClock" for the analytics events below.
        if(eventLabel == null) {
            eventLabel = "DeskClock";
        }

        switch(intent.getAction()) {
            case "com.android.deskclock.action.DISMISS_MISSED_INSTANCES": {
                List alarms = (List)intent.getSerializableExtra("com.android.deskclock.extra.ALARM_INSTANCE_IDS");
                clock.executeBlocking(new DismissMissedInstancesTask(clock, alarms, eventLabel));
                return null;
            }
            case "com.android.deskclock.action.HIDE_NOTIFICATION_INSTANCES": {
                List alarms = (List)intent.getSerializableExtra("com.android.deskclock.extra.ALARM_INSTANCE_IDS");
                clock.executeBlocking(new HideNotificationInstancesTask(clock, alarms, eventLabel));
                return null;
            }
            case "com.android.deskclock.action.UPDATE_ALARM_INSTANCES": {
                // The callback time check only logs; updateInstances runs whatever the timing.
                // Example: with a callback of 1000000 ms, an arrival at 999000 warns that it is
                // early and 1005000 passes silently. An arrival at 1012000 is over 10000 ms late
                // and warns.
                if(intent.hasExtra("com.android.deskclock.extra.CALLBACK_TIME")) {
                    long callbackMillis = intent.getLongExtra("com.android.deskclock.extra.CALLBACK_TIME", 0L);
                    long nowMillis = System.currentTimeMillis();
                    if(nowMillis < callbackMillis) {
                        Logger2.warn("Expected to update alarm instances at %s but received intent early at %s", AlarmReceiver.formatTime(callbackMillis), AlarmReceiver.formatTime(nowMillis));
                    }
                    else {
                        if(nowMillis > callbackMillis + 10000L) {
                            Logger2.warn("Expected to update alarm instances at %s but received intent late at %s", AlarmReceiver.formatTime(callbackMillis), AlarmReceiver.formatTime(nowMillis));
                        }
                    }
                }

                // pendingResult goes to handlePendingResult, so onResult does not finish it for this
                // action.
                clock.handlePendingResult(pendingResult);
                return null;
            }
            case "com.android.deskclock.action.SET_INSTANCE_STATE": {
                long alarmId = intent.getLongExtra("com.android.deskclock.extra.ALARM_ID", -1L);
                Alarm alarm = clock.getWorkflowById(alarmId);
                if(alarm == null) {
                    Logger2.info("Ignoring state change because alarm with id %d cannot be found", alarmId);
                    return null;
                }

                long instanceId = intent.getLongExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", -1L);
                AlarmInstance instance = alarm.findInstanceById(instanceId);
                if(instance == null) {
                    Logger2.info("Ignoring state change because alarm instance with id %d cannot be found", instanceId);
                    return null;
                }

                // Both states travel as enum ordinals and are turned back into AlarmState values.
                int newStateOrdinal = intent.getIntExtra("com.android.deskclock.extra.ALARM_INSTANCE_STATE", -1);
                int oldStateOrdinal = intent.getIntExtra("com.android.deskclock.extra.ALARM_INSTANCE_OLD_STATE", -1);
                AlarmState newState = AlarmState.values()[newStateOrdinal];
                AlarmState oldState = AlarmState.values()[oldStateOrdinal];
                AlarmState currentState = instance.state;
                // The change applies only if the instance is still in the state the sender
                // expected. Example: with old state A and new state B, a current A applies the
                // change and a current B returns quietly. Any other current state is logged and
                // dropped.
                if(currentState != oldState) {
                    if(currentState != newState) {
                        Logger2.info("Ignoring state change to %s for alarmid %d, instanceid %d because current state %s did not match expected state %s", newState, alarmId, instanceId, currentState, oldState);
                    }
                    return null;
                }

                Alarm changedAlarm = clock.updateWorkflowWith(alarm, instance, newState);
                // When updateWorkflowWith returns the same Alarm object, no analytics event is
                // logged.
                if(alarm == changedAlarm) {
                    return null;
                }

                // Only ordinals 2, 4, 7 and 8 log an event; any other new state logs nothing.
                switch(newState.ordinal()) {
                    case 2: {
                        AlarmUtils.logAlarmEvent(UserAction.HIDE, eventLabel);
                        return null;
                    }
                    case 4: {
                        AlarmUtils.logAlarmEvent(UserAction.SNOOZE, eventLabel);
                        return null;
                    }
                    case 7: {
                        AlarmUtils.logAlarmEvent(UserAction.PREDISMISS, eventLabel);
                        return null;
                    }
                    case 8: {
                        AlarmUtils.logAlarmEvent(UserAction.DISMISS, eventLabel);
                        return null;
                    }
                }

                return null;
            }
        }

        return null;
    }

    @Override
    protected final void onResult(Object result) {
        Void po = (Void)result;
        // Any intent carrying an expanded alarm id opens DeskClock on that alarm after the work,
        // with FLAG_ACTIVITY_NEW_TASK.
        long alarmId = this.intent.getLongExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", -1L);
        if(alarmId != -1L) {
            ClockRegistry.INSTANCE.selectTab(TabType.ALARMS, InteractionType.INTENT);
            Intent openApp = new Intent(this.context2, DeskClock.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", alarmId);
            this.context2.startActivity(openApp);
        }

        // For every other action, the PendingResult is finished here, after the background work is
        // done.
        if(!"com.android.deskclock.action.UPDATE_ALARM_INSTANCES".equals(this.intent.getAction())) {
            this.pendingResult.finish();
        }

        // String.valueOf makes a null label print as "null".
        String eventName = String.valueOf(this.eventLabel);
        Logger2.info(eventName.length() != 0 ? "AlarmReceiver finished processing " + eventName : new String("AlarmReceiver finished processing "));
    }
}
