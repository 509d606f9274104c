/*
 * Sends alarm and timer state changes to WearableSyncService. Alarm changes are reduced to the
 * firing instance before and after, and each side that changed produces one enqueued state change.
 * Timer diffs are split into added, removed and changed pairs and passed to syncTimer. syncTimer
 * only sends transitions that enter or leave EXPIRED, as an intent carrying a path, fire time,
 * label and id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.android.deskclock.WearableSyncService;

import java.util.Objects;

public final class WearableStateSync implements AlarmInstanceListener, TimerObserver {
    private final Context context;

    public WearableStateSync(Context context) {
        this.context = context;
        final ClockFacade clock = ClockFacade.INSTANCE;
        clock.addCallback(this);
        clock.addTimerObserver(this);
    }

    @Override
    public final void onInstanceDeleted(AlarmChanges changes) {
        final AlarmList oldInstances = changes.oldAlarms;
        final AlarmList updatedInstances = changes.newAlarms;
        final AlarmInstance old = oldInstances.getFiringInstance();
        final AlarmInstance updated = updatedInstances.getFiringInstance();
        // Objects.equals treats two nulls as equal, so nothing is sent when no instance is firing
        // before or after.
        if (!Objects.equals(old, updated)) {
            if (old != null) {
                final long id = old.id;
                final String label = old.label;
                final long timeInMillis = old.toCalendar().getTimeInMillis();
                final Uri ringtone = old.getRingtone();
                String action = null;
                // The old instance is looked up by id in the new list. If it is still there and
                // snoozed, the path is /snooze_alarm; otherwise, including when it is gone, the
                // path is /dismiss_alarm.
                final AlarmInstance finalUpdated = updatedInstances.findInstance(id);
                if (finalUpdated != null && finalUpdated.isSnoozed()) {
                    action = "/snooze_alarm";
                } else {
                    action = "/dismiss_alarm";
                }
                WearableSyncService.enqueueAlarmStateChange(this.context, id, action, label, ringtone, timeInMillis);
            }

            if (updated != null) {
                final long id = updated.id;
                final String label = updated.label;
                final long timeInMillis = updated.toCalendar().getTimeInMillis();
                final Uri ringtone = updated.getRingtone();
                WearableSyncService.enqueueAlarmStateChange(this.context, id, "/firing_alarm", label, ringtone, timeInMillis);
            }
        }
    }

    @Override
    public final void onInstanceUpdated(AlarmList alarms) {
    }

    @Override
    public final void onTimersChanged(AlarmDiff alarmDiff) {
        // Added timers have no old side and removed ones have no new side, so syncTimer sees null
        // for the missing state.
        for (Timer added : alarmDiff.getAdded()) {
            syncTimer(null, added);
        }
        for (Timer removed : alarmDiff.getRemoved()) {
            syncTimer(removed, null);
        }
        for (Pair changedTimer : alarmDiff.getChanged()) {
            syncTimer((Timer) changedTimer.first, (Timer) changedTimer.second);
        }
    }

    private void syncTimer(Timer oldTimer, Timer newTimer) {
        // Only sync state changes into or out of EXPIRED
        TimerState newState = null;
        TimerState oldState;
        if (oldTimer == null) {
            oldState = null;
        } else {
            oldState = oldTimer.state;
        }
        if (newTimer != null) {
            newState = newTimer.state;
        }
        // Example: a change from one non-EXPIRED state to another returns at the second check. Any
        // change into EXPIRED, or the removal of an EXPIRED timer, goes on to send.
        if (oldState == newState) {
            return;
        }
        if (oldState != TimerState.EXPIRED && newState != TimerState.EXPIRED) {
            return;
        }

        // The path stays /dismiss_timer unless the new timer reports isExpired. A removed timer
        // uses now as its fire time; otherwise the fire time is now plus the remaining time, so
        // 30000 ms left at a clock of 1000 gives 31000.
        String path = "/dismiss_timer";
        int id;
        String label;
        long fireTime;
        if (newTimer == null) {
            id = oldTimer.id;
            label = oldTimer.label;
            fireTime = System.currentTimeMillis();
        } else {
            id = newTimer.id;
            label = newTimer.label;
            if (true == newTimer.isExpired()) {
                path = "/fire_timer";
            }
            fireTime = System.currentTimeMillis() + newTimer.getRemainingMillis();
        }

        final Context context = this.context;
        final int noFlags = WearableSyncService.NO_FLAGS;
        Logger2.info("Creating timer state change intent for timer id %d with firetime %d ",
                new Object[]{Integer.valueOf(id), Long.valueOf(fireTime)});
        WearableSyncService.enqueueIntent(context, new Intent(context, WearableSyncService.class)
                .setAction("com.android.deskclock.CHANGE_TIMER_STATE")
                .putExtra("timer_path", path)
                .putExtra("timer_fire_time", fireTime)
                .putExtra("timer_label", label)
                .putExtra("timer_id", id));
    }
}
