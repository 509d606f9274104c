/*
 * Turns alarm, timer and bedtime data changes into broadcasts for other apps. The constructor
 * registers the instance with the facade's alarm callback, timer observer and sleep listener
 * lists. Alarm and timer broadcasts are sent only when firing starts or stops, and receivers must
 * hold a fixed permission. Bedtime changes go to one fixed package with no permission.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class AlertBroadcastSender implements AlarmInstanceListener, TimerChangeListener, SettingsListener {
    private final Context context;

    public AlertBroadcastSender(Context context) {
        this.context = context;
        ClockFacade.INSTANCE.addCallback(this);
        ClockFacade.INSTANCE.addTimerObserver(this);
        ClockFacade.INSTANCE.addSleepListener(this);
    }

    @Override
    public final void onInstanceUpdated(AlarmList alarms) {
        // no-op
    }

    @Override
    public final void onInstanceDeleted(AlarmChanges changes) {
        // Only the edges count. Null to non-null sends ALARM_ALERT, and non-null to null sends
        // ALARM_DONE. A switch from one firing alarm straight to another, or no firing alarm
        // before and after, sends nothing.
        AlarmInstance oldFiringInstance = changes.oldAlarms.getFiringInstance();
        AlarmInstance newFiringInstance = changes.newAlarms.getFiringInstance();

        // If there was no alarm firing but there is now, send the "alarm alert" broadcast.
        if (oldFiringInstance == null && newFiringInstance != null) {
            context.sendBroadcast(
                    new Intent("com.google.android.deskclock.action.ALARM_ALERT"),
                    "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");

            // If there is no longer an alarm firing, send the "alarm done" broadcast.
        } else if (oldFiringInstance != null && newFiringInstance == null) {
            context.sendBroadcast(
                    new Intent("com.google.android.deskclock.action.ALARM_DONE"),
                    "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
        }
    }

    @Override
    public final void onSettingsChanged(Bedtime before, Bedtime after) {
        // Seven fields count as a bedtime change, snoozeEnabled included, whereas
        // BedtimeScheduleDiff does not compare snooze. The chain stops at the first difference, so
        // one broadcast is sent however many fields changed, and unchanged settings return early.
        if (before.enabled != after.enabled) {
            // Notify Wellbeing bedtime changed
        } else if (before.bedtimeHour != after.bedtimeHour) {
            // Notify Wellbeing bedtime changed
        } else if (before.bedtimeMinute != after.bedtimeMinute) {
            // Notify Wellbeing bedtime changed
        } else if (before.wakeupHour != after.wakeupHour) {
            // Notify Wellbeing bedtime changed
        } else if (before.wakeupMinute != after.wakeupMinute) {
            // Notify Wellbeing bedtime changed
        } else if (before.weekdays != after.weekdays) {
            // Notify Wellbeing bedtime changed
        } else if (before.canSnooze != after.canSnooze) {
            // Notify Wellbeing bedtime changed
        } else {
            // No Wellbeing bedtime changed
            return;
        }
        // The intent is limited to a single package with setPackage and sent without a receiver
        // permission.
        context.sendBroadcast(new Intent("com.google.android.deskclock.action.BEDTIME_CHANGED")
                .setPackage("com.google.android.apps.wellbeing"));
    }

    @Override
    public final void onTimersChanged(AlarmDiff diff) {
        // Firing is judged by whether the expired timer list is non-empty, so going from two
        // expired timers to one sends nothing. Only empty to non-empty sends TIMER_ALERT, and only
        // non-empty to empty sends TIMER_DONE.
        boolean wasFiring = !diff.before.getExpiredTimers().isEmpty();
        boolean isFiring = !diff.after.getExpiredTimers().isEmpty();

        // If there was no timer firing but there is now, send the "timer alert" broadcast.
        if (!wasFiring && isFiring) {
            context.sendBroadcast(
                    new Intent("com.google.android.deskclock.action.TIMER_ALERT"),
                    "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
            // If there are no longer any timers firing, send the "timer done" broadcast.
        } else if (wasFiring && !isFiring) {
            context.sendBroadcast(
                    new Intent("com.google.android.deskclock.action.TIMER_DONE"),
                    "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
        }
    }
}
