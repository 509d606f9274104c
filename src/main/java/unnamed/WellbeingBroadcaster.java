/*
 * Watches alarm, timer and bedtime changes through AppSettings, registering itself in the
 * constructor, and turns each change into broadcast intents. sendWellbeingBroadcast scopes an
 * intent to one fixed package. Alert and done broadcasts instead go to any receiver holding the
 * RECEIVE_ALERT_BROADCASTS permission. The alarm handler compares the old and new snapshots in a
 * fixed order: deletions, predismissals, snoozes that ended without firing, then the start or end
 * of firing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * This class sends the intents that Wellbeing listens for.
 */
public final class WellbeingBroadcaster implements AlarmListener, TimerListener, BedtimeListener {
    private final Context context;

    public WellbeingBroadcaster(Context context) {
        this.context = context;
        final AppSettings settings = AppSettings.INSTANCE;
        settings.addAlarmListener(this);
        settings.addTimerListener(this);
        settings.addBedtimeListener(this);
    }

    @Override
    public void onAlarmChanged(AlarmSnapshotDiff diff) {
        final AlarmInstance oldFiringInstance = diff.oldSnapshot.findFiringInstance();
        final AlarmInstance newFiringInstance = diff.newSnapshot.findFiringInstance();

        final List<DialogHost> removed = diff.getRemovedAlarms();
        if (!removed.isEmpty()) {
            // One intent covers all removed alarms. Its WAKEUP extra starts false and becomes true
            // if any removed alarm is a wake-up alarm.
            final Intent intent = new Intent("com.google.android.deskclock.action.ALARM_DELETED")
                    .putExtra("com.google.android.deskclock.extra.WAKEUP", false);
            for (DialogHost alarm : removed) {
                if (alarm.wakeUp) {
                    intent.putExtra("com.google.android.deskclock.extra.WAKEUP", true);
                    break;
                }
            }
            sendWellbeingBroadcast(intent);
        }

        for (AlarmInstance newInstance : diff.newSnapshot.instances) {
            if (newInstance.isPredismissed()) {
                final AlarmInstance oldInstance = diff.oldSnapshot.findInstance(newInstance.id);
                // Only a change into predismissed counts: an instance that is new in this
                // snapshot, or was already predismissed, sends nothing.
                if (oldInstance == null || oldInstance.isPredismissed()) {
                    continue;
                }

                sendWellbeingBroadcast(new Intent("com.google.android.deskclock.action.ALARM_PREDISMISS")
                        .putExtra("com.google.android.deskclock.extra.WAKEUP", newInstance.wakeUp));
            }
        }

        for (AlarmInstance oldInstance : diff.oldSnapshot.instances) {
            if (oldInstance.isSnoozed()) {
                final AlarmInstance newInstance = diff.newSnapshot.findInstance(oldInstance.id);
                // A snoozed instance that is now firing again or still snoozed is not reported.
                // One that vanished or moved to any other state is sent as predismissed.
                if (newInstance != null && (newInstance.isFiring() || newInstance.isSnoozed())) {
                    continue;
                }

                sendWellbeingBroadcast(new Intent("com.google.android.deskclock.action.ALARM_PREDISMISS")
                        .putExtra("com.google.android.deskclock.extra.WAKEUP", oldInstance.wakeUp));
            }
        }

        // Transitions are judged only by whether any instance fires, so a switch from one firing
        // instance to another sends neither alert nor done.
        if (oldFiringInstance == null && newFiringInstance != null) {
            final Intent intent = new Intent("com.google.android.deskclock.action.ALARM_ALERT")
                    .putExtra("com.google.android.deskclock.extra.WAKEUP", newFiringInstance.wakeUp);
            context.sendBroadcast(intent, "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
            // sendWellbeingBroadcast sets the package on the intent it is given, so a copy is
            // passed and the intent of the permission broadcast stays unscoped.
            sendWellbeingBroadcast(new Intent(intent));
        } else if (oldFiringInstance != null && newFiringInstance == null) {
            final AlarmInstance newInstance = diff.newSnapshot.findInstance(oldFiringInstance.id);
            // Snooze time is attached only if the instance that stopped firing is still present
            // and snoozed. It is given as that instance's time in epoch milliseconds.
            final boolean snoozed = newInstance != null && newInstance.isSnoozed();
            final Intent intent = new Intent("com.google.android.deskclock.action.ALARM_DONE")
                    .putExtra("com.google.android.deskclock.extra.WAKEUP", oldFiringInstance.wakeUp);
            if (snoozed) {
                intent.putExtra("com.google.android.deskclock.extra.SNOOZE_TIME", newInstance.getTime().getTimeInMillis());
            }
            context.sendBroadcast(intent, "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
            sendWellbeingBroadcast(new Intent(intent));
        }
    }

    @Override
    public void onAlarmSnapshotLoaded(AlarmSnapshot snapshot) {}

    private void sendWellbeingBroadcast(Intent intent) {
        context.sendBroadcast(intent.setPackage("com.google.android.apps.wellbeing"));
    }

    @Override
    public void onTimerChanged(TimerChange change) {
        // Only emptiness of the expired set matters: going from one expired timer to two sends
        // nothing. These timer broadcasts use the permission only, without the package scope.
        final boolean timerWasExpired = !change.oldState.getExpiredTimers().isEmpty();
        final boolean timerIsExpired = !change.newState.getExpiredTimers().isEmpty();

        if (!timerWasExpired && timerIsExpired) {
            context.sendBroadcast(new Intent("com.google.android.deskclock.action.TIMER_ALERT"),
                    "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
        } else if (timerWasExpired && !timerIsExpired) {
            context.sendBroadcast(new Intent("com.google.android.deskclock.action.TIMER_DONE"),
                    "com.google.android.deskclock.permission.RECEIVE_ALERT_BROADCASTS");
        }
    }

    @Override
    public void onSettingsChanged(Bedtime oldSettings, Bedtime newSettings) {
        // A change in any of these fields sends BEDTIME_CHANGED twice: once through
        // sendWellbeingBroadcast and once scoped to a second package. Changes to other fields,
        // such as sleepSound, send nothing.
        if (oldSettings.bedtimeEnabled != newSettings.bedtimeEnabled ||
                oldSettings.bedtimeActive != newSettings.bedtimeActive ||
                oldSettings.bedtimeHour != newSettings.bedtimeHour ||
                oldSettings.bedtimeMinute != newSettings.bedtimeMinute ||
                oldSettings.bedtimeDays != newSettings.bedtimeDays ||
                oldSettings.wakeupEnabled != newSettings.wakeupEnabled ||
                oldSettings.wakeupHour != newSettings.wakeupHour ||
                oldSettings.wakeupMinute != newSettings.wakeupMinute ||
                oldSettings.wakeupDays != newSettings.wakeupDays ||
                oldSettings.wakeupVibrate != newSettings.wakeupVibrate ||
                oldSettings.notificationEnabled != newSettings.notificationEnabled) {
            sendWellbeingBroadcast(new Intent("com.google.android.deskclock.action.BEDTIME_CHANGED"));
            context.sendBroadcast(new Intent("com.google.android.deskclock.action.BEDTIME_CHANGED")
                    .setPackage("com.google.android.apps.dreamliner"));
        }
    }
}
