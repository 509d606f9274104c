/*
 * Forwards alarm and timer state changes to WearableSyncService. An alarm change matters only when
 * the firing instance switches. The old instance is then sent as a dismiss or snooze and the new
 * one as a firing event. A timer change matters only on a move into or out of the expired state,
 * and is sent as an intent carrying path, fire time, label and id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.android.deskclock.WearableSyncService;

import java.util.Objects;

public final class WearableSyncSender implements AlarmListener, TimerListener {
    private final Context context;

    public WearableSyncSender(final Context context) {
        this.context = context;

        AppController controller = AppController.INSTANCE;
        controller.addAlarmListener(this);
        controller.addTimerListener(this);
    }

    @Override
    public final void onAlarmsLoaded(final AlarmSnapshot snapshot) {
    }

    @Override
    public final void onAlarmChanged(final AlarmSnapshotDiff diff) {
        AlarmSnapshot old = diff.before;
        AlarmSnapshot new_ = diff.after;
        final AlarmInstance oldFiring = old.findFiringInstance();
        final AlarmInstance newFiring = new_.findFiringInstance();

        // Nothing is sent while the same instance keeps firing. When the firing instance ends, the
        // path is snooze if that id is snoozed in the new snapshot, otherwise dismiss. For
        // example, an instance missing from the new snapshot is reported as dismissed.
        if (!Objects.equals(oldFiring, newFiring)) {
            if (oldFiring != null) {
                final long alarmId = oldFiring.id;
                final String alarmLabel = oldFiring.label;
                final long alarmTime = oldFiring.getTime().getTimeInMillis();
                final Uri alarmRingtoneUri = oldFiring.getRingtoneUri();
                final AlarmInstance newInstance = new_.findInstance(alarmId);
                final boolean isSnoozed = newInstance != null && newInstance.isSnoozed();
                final String path = isSnoozed ? "/snooze_alarm" : "/dismiss_alarm";
                WearableSyncService.syncAlarmState(this.context, alarmId, path, alarmLabel, alarmRingtoneUri, alarmTime);
            }

            if (newFiring != null) {
                final long alarmId = newFiring.id;
                final String alarmLabel = newFiring.label;
                final long alarmTime = newFiring.getTime().getTimeInMillis();
                final Uri alarmRingtoneUri = newFiring.getRingtoneUri();
                WearableSyncService.syncAlarmState(this.context, alarmId, "/firing_alarm", alarmLabel, alarmRingtoneUri, alarmTime);
            }
        }
    }

    @Override
    public final void onTimersChanged(final TimerChange change) {
        // Added timers have no old state and removed timers have no new state, so all three lists
        // reach the same transition check.
        for (final Timer added : change.getAdded()) {
            notifyTimerStateChange(null /* old */, added);
        }
        for (final Timer removed : change.getRemoved()) {
            notifyTimerStateChange(removed, null /* new */);
        }
        for (final Pair pair : change.getUpdated()) {
            notifyTimerStateChange((Timer) pair.first, (Timer) pair.second);
        }
    }

    private final void notifyTimerStateChange(final Timer old, final Timer new_) {
        final TimerState oldState = old == null ? null : old.state;
        final TimerState newState = new_ == null ? null : new_.state;

        if (oldState == newState) {
            // State change to same state? That is a no-op.
            return;
        }

        // Only moves into or out of EXPIRED are sent. For example, removing a timer that never
        // expired returns here, since neither state is EXPIRED.
        if (oldState != TimerState.EXPIRED && newState != TimerState.EXPIRED) {
            // Transition not involving expired end-state.
            return;
        }

        final String path;
        final int id;
        final String label;
        final long fireTime;
        if (new_ == null) {
            path = "/dismiss_timer";
            id = old.id;
            label = old.label;
            fireTime = System.currentTimeMillis();
        } else {
            id = new_.id;
            label = new_.label;
            // A timer that is expired now is sent as fire, with a fire time of now plus its
            // remaining time. Any other new state, such as leaving EXPIRED, is sent as dismiss. A
            // removed timer uses the current time.
            fireTime = System.currentTimeMillis() + new_.getRemainingTime();
            path = new_.isExpired() ? "/fire_timer" : "/dismiss_timer";
        }
        final Context context = this.context;
        final int jobId = WearableSyncService.JOB_ID;
        Logger2.info("Creating timer state change intent for timer id %d with firetime %d ", id, fireTime);
        WearableSyncService.enqueueWork(context,
                new Intent(context, WearableSyncService.class).setAction("com.android.deskclock.CHANGE_TIMER_STATE")
                .putExtra("timer_path", path).putExtra("timer_fire_time", fireTime).putExtra("timer_label", label)
                .putExtra("timer_id", id));
    }
}
