/*
 * Turns clock model changes into broadcasts: alarm state transitions, bedtime setting changes from
 * two sources, and changes in which timers have expired. The constructor registers this one object
 * with the bedtime model, the timer model and the sleep controller, and those then call the
 * listener methods below. ALARM_DELETED, ALARM_PREDISMISS and BEDTIME_CHANGED go only to named
 * packages. ALARM_ALERT, ALARM_DONE and the timer intents go to receivers holding the
 * RECEIVE_ALERT_BROADCASTS permission, and the two alarm intents also go as a copy to the
 * wellbeing package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class AlarmBroadcastSender
        implements AlarmEventListener,
        TimerCallback,
        IntervalChangeListener, SettingsListener {

    /**
     * Used for every sendBroadcast call in this class.
     */
    private final Context context;

    public AlarmBroadcastSender(Context context,
                                BedtimeModelImpl bedtimeModel) {
        // Assigned before any addListener call, so a callback that arrives while registering
        // already finds a context to broadcast with.
        this.context = context;
        bedtimeModel.addListener(this);
        // The timers, and the schedule that the bedtime screens set (ClockFacade's sleep controller).
        TimerModel.INSTANCE.addListener(this);
        ClockFacade.INSTANCE.app.sleepController.addListener(this);
    }

    /**
     * setPackage changes the intent it is given and returns it, so the caller's intent now names
     * the wellbeing package. Callers that also send the intent elsewhere do that first and pass a
     * copy here.
     */
    private final void sendToWellbeing(Intent intent) {
        context.sendBroadcast(
                intent.setPackage("com.google.android.apps.wellbeing"));
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup alarm) {}

    @Override
    public final void onStateChanged(StateTransition stateTransition) {
        AlarmInstance2 nextAlarm;
        AlarmInstance2 previousAlarm;
        List<AlarmInstance2> instances2;
        int i;
        int instancesSize;
        AlarmInstance2 oldInstance;

        // nextAlarm is taken from the before state and previousAlarm from the after state; the
        // checks at the end of this method rely on that.
        AlarmInstanceGroup previous = stateTransition.before;
        AlarmInstanceGroup newState = stateTransition.after;
        nextAlarm = previous.findFirstSortedInstance();
        previousAlarm = newState.findFirstSortedInstance();
        // A non-empty list from getAfterItems produces exactly one ALARM_DELETED, however many
        // alarms it holds.
        List<Alarm2> deleted = stateTransition.getAfterItems();
        if (!deleted.isEmpty()) {
            // WAKEUP starts false and becomes true at the first listed alarm with wakeup set. For
            // alarms whose wakeup values are false, true, false, it turns true at the second and
            // the loop stops.
            Intent i0 = new Intent("com.google.android.deskclock.action.ALARM_DELETED")
                             .putExtra("com.google.android.deskclock.extra.WAKEUP", false);
            for (Alarm2 alarm : deleted) {
                if (alarm.wakeup) {
                    i0.putExtra("com.google.android.deskclock.extra.WAKEUP", true);
                    break;
                }
            }
            sendToWellbeing(i0);
        }
        // First pass, over the after state: catches instances that have just become predismissed.
        instances2 = newState.instances;
        instancesSize = instances2.size();
        for (i = 0; i != instancesSize; ++i) {
            AlarmInstance2 instance = instances2.get(i);
            if (!instance.isPredismissed())
                continue;
            // No broadcast goes out for an instance missing from the before state or one already
            // predismissed there, so each entry into predismiss sends one intent.
            oldInstance =
                previous.findInstanceById(instance.instanceId);
            if (oldInstance != null && !oldInstance.isPredismissed()) {
                Intent i1 =
                    new Intent("com.google.android.deskclock.action.ALARM_PREDISMISS")
                    .putExtra("com.google.android.deskclock.extra.WAKEUP", instance.vibrate);
                sendToWellbeing(i1);
            }
        }
        // Second pass, over the before state: catches snoozed instances that have left snooze.
        instances2 = previous.instances;
        instancesSize = instances2.size();
        for (i = 0; i != instancesSize; ++i) {
            AlarmInstance2 ins2 = instances2.get(i);
            if (!ins2.isSnoozed())
                continue;
            oldInstance =
                 newState.findInstanceById(ins2.instanceId);
            // Sends when the instance is gone from the after state, or is there but neither firing
            // nor snoozed. Snoozed going to firing, or staying snoozed, sends nothing. WAKEUP
            // comes from the before instance's vibrate.
            if (oldInstance == null || !oldInstance.isFiring() && !oldInstance.isSnoozed()) {
                Intent i2 =
                    new Intent("com.google.android.deskclock.action.ALARM_PREDISMISS")
                    .putExtra("com.google.android.deskclock.extra.WAKEUP", ins2.vibrate);
                sendToWellbeing(i2);
            }
        }
        // flag2: the before state has a first sorted instance; flag3: the after state has one.
        boolean flag2 = (nextAlarm != null);
        boolean flag3 = (previousAlarm != null);
        // None before and one after means an alert starts. WAKEUP comes from the after state's
        // first instance.
        if (!flag2 && flag3) {
            Intent alertIntent =
                new Intent("com.google.android.deskclock.action.ALARM_ALERT")
                .putExtra("com.google.android.deskclock.extra.WAKEUP", previousAlarm.vibrate);
            // The permission-limited broadcast goes out first, and wellbeing then gets a copy, so
            // setPackage never touches alertIntent.
            context.sendBroadcast(alertIntent, "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
            sendToWellbeing(new Intent(alertIntent));
            return;
        }
        // One before and none after means the alert ended. When both or neither are present,
        // neither ALERT nor DONE is sent.
        if (flag2 && !flag3) {
            // The before state's first instance is looked up by id in the after state.
            // SNOOZE_TIME, in epoch milliseconds from its calendar, is added only if that instance
            // is found and snoozed.
            AlarmInstance2 newAlarm = newState.findInstanceById(nextAlarm.instanceId);
            boolean snoozed = (newAlarm != null && newAlarm.isSnoozed());
            Intent doneIntent =
                new Intent("com.google.android.deskclock.action.ALARM_DONE")
                .putExtra("com.google.android.deskclock.extra.WAKEUP", nextAlarm.vibrate);
            if (snoozed) {
                doneIntent.putExtra("com.google.android.deskclock.extra.SNOOZE_TIME", newAlarm.getCalendar().getTimeInMillis());
            }
            context.sendBroadcast(doneIntent, "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
            sendToWellbeing(new Intent(doneIntent));
        }
    }

    @Override
    public final void onPairChanged(BedtimeSettings oldSettings, BedtimeSettings newSettings) {
        // A difference in any single field sends one BEDTIME_CHANGED; only when every field
        // matches does it return. The weekday fields are compared with ==.
        if (oldSettings.bedtimeEnabled == newSettings.bedtimeEnabled &&
               oldSettings.state == newSettings.state && oldSettings.bedtimeHour == newSettings.bedtimeHour &&
                  oldSettings.bedtimeMinute == newSettings.bedtimeMinute &&
                  oldSettings.bedtimeWeekdays == newSettings.bedtimeWeekdays &&
                  oldSettings.wakeupEnabled == newSettings.wakeupEnabled &&
                  oldSettings.wakeupHour == newSettings.wakeupHour &&
                  oldSettings.wakeupMinute == newSettings.wakeupMinute &&
                  oldSettings.wakeupWeekdays == newSettings.wakeupWeekdays &&
                  oldSettings.autoDismiss == newSettings.autoDismiss &&
                  oldSettings.sleepTrackingEnabled == newSettings.sleepTrackingEnabled)
            return;
        sendBedtimeChanged();
    }

    /** BEDTIME_CHANGED to the two packages, each with its own intent. */
    private void sendBedtimeChanged() {
        sendToWellbeing(new Intent("com.google.android.deskclock.action.BEDTIME_CHANGED"));
        // Built on its own rather than reusing the first intent, whose package sendToWellbeing has
        // already set.
        Intent newIntent =
            new Intent("com.google.android.deskclock.action.BEDTIME_CHANGED");
        context.sendBroadcast(newIntent.setPackage("com.google.android.apps.dreamliner"));
    }

    /** The same for the bedtime screens' schedule: a change of its times, days or switches. */
    @Override
    public final void onSettingsChanged(Bedtime oldSettings, Bedtime newSettings) {
        // weekdays is compared with equals, so only a change in content counts. A change in
        // canSnooze alone is also enough to send.
        if (oldSettings.enabled != newSettings.enabled || oldSettings.bedtimeHour != newSettings.bedtimeHour
                || oldSettings.bedtimeMinute != newSettings.bedtimeMinute
                || oldSettings.wakeupHour != newSettings.wakeupHour
                || oldSettings.wakeupMinute != newSettings.wakeupMinute
                || !oldSettings.weekdays.equals(newSettings.weekdays)
                || oldSettings.canSnooze != newSettings.canSnooze) {
            sendBedtimeChanged();
        }
    }

    /**
     * TIMER_ALERT fires when expired goes from empty to non-empty, and TIMER_DONE the other way;
     * no change in emptiness sends nothing. Both values must be TimerCollection.
     */
    @Override
    public final void onEvent(TimerChange td) {
        TimerCollection old = td.oldState;
        TimerCollection neu = td.newState;
        // flag2: no timer expired before; flag3: none expired now.
        boolean flag2 = old.expired.isEmpty();
        boolean flag3 = neu.expired.isEmpty();
        if (flag2 && !flag3) {
            context.sendBroadcast(new Intent("com.google.android.deskclock.action.TIMER_ALERT"),
                 "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
            return;
        }
        // Non-empty to empty sends TIMER_DONE. Timer intents, unlike the alarm ones, get no
        // wellbeing copy.
        if (!flag2 && flag3)
            context.sendBroadcast(new Intent("com.google.android.deskclock.action.TIMER_DONE"),
                 "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
    }
}
