/*
 * Turns clock, timer and alarm events into intents for WearableSyncService and keeps the shared
 * DataModel notification current. Timer changes arrive through onEvent, which feeds each added,
 * removed or changed timer to sendTimerStateChange; alarm changes arrive through onStateChanged,
 * which compares the first sorted instance before and after. Both send a path string with an id,
 * label and time. Settings callbacks check ResourceHolder before calling
 * DataModel.updateTimerNotification, and the other listener methods do nothing beyond null checks.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;

import com.android.deskclock.WearableSyncService;

import java.util.Objects;

import java.util.List;
import java.util.TimeZone;

public final class AlarmSyncDispatcher implements AlarmEventListener, TimerCallback,
        ClockEventListener {

    private final Context context;
    private final ClearcutEventTrackerImpl clearcutTracker;
    public final ResourceHolder settings;
    /**
     * Always the DataModel singleton; it is exposed so callers share the same instance.
     */
    public final DataModel alarmSyncState;

    public AlarmSyncDispatcher(final Context context,
                               final ClearcutEventTrackerImpl clearcutTracker,
                               final ResourceHolder settings) {
        this.context = context;
        this.clearcutTracker = clearcutTracker;
        this.settings = settings;
        this.alarmSyncState = DataModel.INSTANCE;
    }

    /**
     * Either side may be null: before is null for an added timer and after is null for a removed
     * one. Work is only sent when the state changes and one side is EXPIRED, so adding a timer
     * that is not expired sends nothing.
     */
    private void sendTimerStateChange(final Timer2 before, final Timer2 after) {
        final TimerState oldState = before == null ? null : before.state;
        final TimerState newState = after == null ? null : after.state;
        if (oldState != newState &&
                (oldState == TimerState.EXPIRED || newState == TimerState.EXPIRED)) {
            final String path;
            final int id;
            final long fireTime;
            final String label;
            // A removed timer is reported as dismissed now, using the id and label it had before
            // removal.
            if (after == null) {
                path = "/dismiss_timer";
                id = before.id;
                fireTime = System.currentTimeMillis();
                label = before.label;
            } else {
                // When after is non-null, the path depends only on whether after is expired, so a
                // change out of EXPIRED into any other state sends "/dismiss_timer".
                path = true == after.isExpired() ? "/fire_timer" : "/dismiss_timer";
                id = after.id;
                // For example, 5000 ms remaining at a current time of 1,000,000 ms gives a fire
                // time of 1,005,000 ms.
                fireTime = System.currentTimeMillis() + after.getRemainingTime();
                label = after.label;
            }
            final Context context = this.context;
            final int requestCode = WearableSyncService.JOB_ID;
            WearableSyncService.enqueueIntent(context,
                    new Intent(context, WearableSyncService.class)
                            .setAction("com.android.deskclock.CHANGE_TIMER_STATE")
                            .putExtra("timer_path", path)
                            .putExtra("timer_fire_time", fireTime)
                            .putExtra("timer_label", label)
                            .putExtra("timer_id", id));
        }
    }

    /**
     * Logs only when sync is active and alarm rings can be used; it refreshes the timer
     * notification first, then records the event.
     */
    public final void onAlarmSyncChanged(final boolean includeVibration) {
        if (settings.isAlarmSyncActive() && settings.canUseAlarmRings()) {
            this.alarmSyncState.updateTimerNotification();
            final ClearcutEventTrackerImpl clearcutTracker = this.clearcutTracker;
            final MessageBuilder eventBuilder = EventLog.DEFAULT_INSTANCE.toBuilder();
            final MessageBuilder promoBuilder = PromoInfo.DEFAULT_INSTANCE.toBuilder();
            // includeVibration true selects index 3, false selects 4, before
            // ProtoEnums.resolveModeFirst maps it.
            final int promoIndex = true != includeVibration ? 4 : 3;
            promoBuilder.editInstance();
            ((PromoInfo) promoBuilder.editInstance()).index = ProtoEnums.resolveModeFirst(promoIndex);
            final PromoInfo promoInfo = (PromoInfo) promoBuilder.build();
            eventBuilder.editInstance();
            final EventLog eventLog = (EventLog) eventBuilder.editInstance();
            // requireNonNull throws if build returned null, before the payload is stored in the
            // event.
            Objects.requireNonNull(promoInfo);
            eventLog.payload = promoInfo;
            eventLog.payloadCase_ = 5;
            clearcutTracker.logAlarmSetting((EventLog) eventBuilder.build());
        }
    }

    public final void onAlarmsLoaded() {
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup group) {
    }

    public final void onButtonBehaviorChanged(final AlarmButtonAction newBehavior) {
        // The only effect is the null check, which throws on a null argument; the other listener
        // methods that just check their argument behave the same way.
        Intrinsics.checkNotNullParameter(newBehavior, "newBehavior");
    }

    public final void onAlarmRingtoneChanged(final Uri newRingtoneUri) {
        Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
    }

    public final void onAlarmsCleared() {
    }

    @Override
    public final void onStateChanged(final StateTransition transition) {
        // Only the first sorted instance of each group is compared, so changes to later instances
        // send nothing here.
        final AlarmInstanceGroup newGroup = transition.after;
        final AlarmInstance2 oldInstance = transition.before.findFirstSortedInstance();
        final AlarmInstance2 newInstance = newGroup.findFirstSortedInstance();
        // Objects.equals treats two nulls as equal, so a group that stays empty sends nothing.
        if (!Objects.equals(oldInstance, newInstance)) {
            if (oldInstance != null) {
                final long oldFiringTime = oldInstance.getCalendar().getTimeInMillis();
                final Uri oldRingtone = oldInstance.getRingtoneUri();
                final long instanceId = oldInstance.instanceId;
                // The old instance is looked up by id in the new group to tell a snooze from any
                // other exit; if it is gone or not snoozed, "/dismiss_alarm" is sent.
                final AlarmInstance2 current = newGroup.findInstanceById(instanceId);
                final String path;

                if (current != null && current.isSnoozed()) {
                    path = "/snooze_alarm";
                } else {
                    path = "/dismiss_alarm";
                }

                // The outgoing report uses the old instance's label, ringtone and firing time, not
                // those of the new group.
                WearableSyncService.enqueueAlarmStateChange(this.context, instanceId, path, oldInstance.label,
                        oldRingtone, oldFiringTime);
            }
            // The new first instance is always reported as "/firing_alarm", after the report for
            // the old one.
            if (newInstance != null) {
                final long newFiringTime = newInstance.getCalendar().getTimeInMillis();
                WearableSyncService.enqueueAlarmStateChange(this.context, newInstance.instanceId, "/firing_alarm",
                        newInstance.label, newInstance.getRingtoneUri(),
                        newFiringTime);
            }
        }
    }

    @Override
    public final void onClockStyleChanged(final ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onHomeTimeZoneChanged(final TimeZone newTimeZone) {
        Intrinsics.checkNotNullParameter(newTimeZone, "newTimeZone");
    }

    @Override
    public final void onScreensaverClockStyleChanged(final ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onTimerRingtoneChanged(final Uri newRingtoneUri) {
        Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
    }

    public final void onAlarmOrderChanged(final AlarmOrder newOrder) {
        Intrinsics.checkNotNullParameter(newOrder, "newOrder");
    }

    public final void onSystemTimeChanged() {
    }

    /**
     * Refreshes the timer notification only while alarm sync is active; otherwise the change is
     * ignored.
     */
    public final void onAlarmsChanged() {
        if (this.settings.isAlarmSyncActive()) {
            this.alarmSyncState.updateTimerNotification();
        }
    }

    public final void onDateChanged() {
    }

    public final void onLocaleChanged() {
    }

    public final void onTimeFormatChanged() {
    }

    public final void onAlarmSyncDevicesChanged() {
        if (this.settings.isAlarmSyncActive()) {
            this.alarmSyncState.updateTimerNotification();
        }
    }

    public final void onWeekStartChanged() {
    }

    public final void onSnoozeLengthChanged() {
    }

    @Override
    public final void onAutoSilenceChanged() {
    }

    public final void showAlarmSyncPromotion(final FragmentManager fragmentManager) {
        // Shows nothing when the list is empty; the isStateSaved check avoids showing a dialog
        // fragment after the manager has saved state, which FragmentManager rejects with an
        // exception.
        if (!this.alarmSyncState.getTimerList().isEmpty() && !fragmentManager.isStateSaved()) {
            new AlarmSyncPromotionDialogFragment().show(fragmentManager, "Alarm_Sync_Promotion");
        }
    }

    @Override
    public final void onEvent(final TimerChange taskDeps) {
        // Added timers are sent first, then removed ones, then changed pairs, each list in its own
        // order; Pair.first is the old timer and Pair.second the new.
        for (int i = 0, size = ((List) taskDeps.added).size(); i < size; ++i) {
            this.sendTimerStateChange(null, (Timer2) ((List) taskDeps.added).get(i));
        }
        for (int i = 0, size = ((List) taskDeps.removed).size(); i < size; ++i) {
            this.sendTimerStateChange((Timer2) ((List) taskDeps.removed).get(i), null);
        }
        for (int i = 0, size = ((List) taskDeps.changed).size(); i < size; ++i) {
            final Pair stateChange = (Pair) ((List) taskDeps.changed).get(i);
            this.sendTimerStateChange((Timer2) stateChange.first, (Timer2) stateChange.second);
        }
    }
}
