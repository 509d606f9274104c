/*
 * Turns change callbacks for clock settings, alarms, timers, city lists and bedtime into Android
 * backup requests. Each callback that matters ends in notifyBackupChanged, which asks
 * BackupManager for a backup unless suppressed is set; a few callbacks are empty and never request
 * one. For alarm, timer and bedtime updates it first compares old and new values field by field,
 * so only edits to the listed fields trigger a request. The constructor starts
 * BackupObserverRegistration in a scope on mainContext and registers this object with the widget
 * and bedtime models.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import android.app.backup.BackupManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;

public final class BackupDataObserver implements ClockEventListener, AlarmEventListener, IntervalChangeListener, WeatherCallback, TimerCallback, WidgetUpdateScheduler {
    private final CoroutineScope scope;
    /**
     * The BackupManager is built on the first getValue call in notifyBackupChanged, so none is
     * created until a change is reported.
     */
    private final Lazy backupManagerProvider;
    /**
     * While true, notifyBackupChanged returns without calling dataChanged, so changes in that
     * window produce no backup request.
     */
    public boolean suppressed;

    public BackupDataObserver(Context context, CoroutineContext mainContext,
                              WidgetStateStore widgetModel, BedtimeModelImpl bedtimeModel) {
        Intrinsics.checkNotNullParameter(mainContext, "mainContext");
        Intrinsics.checkNotNullParameter(widgetModel, "widgetModel");
        Intrinsics.checkNotNullParameter(bedtimeModel, "bedtimeModel");

        // Lazily obtains the BackupManager.
        Lazy lazyBackupManager = LazyKt.lazy(() -> new BackupManager(context));
        this.backupManagerProvider = lazyBackupManager;

        // Scope bound to the main context.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(mainContext);
        this.scope = scope;
        // Runs BackupObserverRegistration, given this observer, as a coroutine in the new scope
        // with the default start mode.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackupObserverRegistration(this));

        // Register listeners
        widgetModel.addListener(this);
        // Registered only after the scope and the lazy manager are set, so a callback arriving
        // from either model can reach notifyBackupChanged.
        bedtimeModel.addListener(this);
    }

    /**
     * Left empty, so this change requests no backup.
     */
    @Override
    public void onAlarmRingsOnChanged(boolean p0) {
    }

    @Override
    public void onAlarmSyncEnabledChanged() {
        notifyBackupChanged();
    }

    /**
     * Left empty; no backup is requested for this callback.
     */
    @Override
    public void onAlarmUpdated(AlarmInstanceGroup oldAlarm) {
    }

    @Override
    public void onVolumeButtonBehaviorChanged(AlarmButtonAction newBehavior) {
        Intrinsics.checkNotNullParameter(newBehavior, "newBehavior");
        notifyBackupChanged();
    }

    /**
     * Only checks the argument and sends no backup notice, unlike onDefaultAlarmRingtoneChanged.
     */
    @Override
    public void onTimerRingtoneChanged(Uri newRingtoneUri) {
        Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
    }

    @Override
    public void onAlarmsPairedOnChanged() {
        notifyBackupChanged();
    }

    /**
     * A non-empty before or after item list requests a backup at once; only when both are empty
     * are the pairs from getBeforeWarnings compared.
     */
    @Override
    public void onStateChanged(StateTransition state) {
        if (!state.getBeforeItems().isEmpty()) {
            notifyBackupChanged();
        } else if (!state.getAfterItems().isEmpty()) {
            notifyBackupChanged();
        } else {
            // Check for modifications and backup if any changes to the backed up fields.
            for (Pair result : (List<Pair>) state.getBeforeWarnings()) {
                Alarm2 old = (Alarm2) result.first;
                Alarm2 current = (Alarm2) result.second;
                // Example: a pair that differs only in hour triggers one request, a pair that
                // differs in none of these fields is ignored, and no later pairs are checked once
                // a request is made.
                if (old.enabled != current.enabled ||
                        old.hour != current.hour ||
                        old.minute != current.minute ||
                        old.vibrate != current.vibrate ||
                        old.deleteAfterUse != current.deleteAfterUse ||
                        !Intrinsics.areEqual(old.daysOfWeek, current.daysOfWeek) ||
                        !Intrinsics.areEqual(old.blackout, current.blackout) ||
                        !TextUtils.equals(old.label, current.label) ||
                        !Intrinsics.areEqual(old.getRingtoneUri(), current.getRingtoneUri()) ||
                        !Intrinsics.areEqual(old.workflowTitle, current.workflowTitle) ||
                        !Intrinsics.areEqual(old.workflow, current.workflow)) {
                    notifyBackupChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onClockStyleChanged(ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
        notifyBackupChanged();
    }

    @Override
    public void onHomeTimeZoneChanged(TimeZone newTimeZone) {
        Intrinsics.checkNotNullParameter(newTimeZone, "newTimeZone");
        notifyBackupChanged();
    }

    @Override
    public void onScreensaverClockStyleChanged(ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
        notifyBackupChanged();
    }

    @Override
    public void onDefaultAlarmRingtoneChanged(Uri newRingtoneUri) {
        Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
        notifyBackupChanged();
    }

    @Override
    public void onWeekStartChanged(AlarmOrder newOrder) {
        Intrinsics.checkNotNullParameter(newOrder, "newOrder");
        notifyBackupChanged();
    }

    @Override
    public void onAlarmCrescendoDurationChanged() {
        notifyBackupChanged();
    }

    @Override
    public void onAutoSilenceChanged() {
        notifyBackupChanged();
    }

    @Override
    public void onAutomaticHomeClockChanged() {
        notifyBackupChanged();
    }

    @Override
    public void onDisplayClockSecondsChanged() {
        notifyBackupChanged();
    }

    @Override
    public void onScreensaverNightModeChanged() {
        notifyBackupChanged();
    }

    @Override
    public void onSnoozeDurationChanged() {
        notifyBackupChanged();
    }

    /**
     * Left empty, so changing the time picker mode requests no backup.
     */
    @Override
    public void onTimePickerModeChanged() {
    }

    @Override
    public void onTimerCrescendoDurationChanged() {
        notifyBackupChanged();
    }

    @Override
    public void onTimerVibrateChanged() {
        notifyBackupChanged();
    }

    /**
     * Scheduling requests nothing, while cancelUpdates below does request a backup.
     */
    @Override
    public void scheduleUpdate(Class p0, int p1, int p2) {
    }

    @Override
    public void cancelUpdates() {
        notifyBackupChanged();
    }

    @Override
    public void onPairChanged(BedtimeSettings before, BedtimeSettings newSettings) {
        Intrinsics.checkNotNullParameter(before, "before");
        // newSettings is not null-checked, so a null value throws here; any one differing field
        // sends one request, and identical settings send none.
        if (before.bedtimeEnabled != newSettings.bedtimeEnabled
                || before.bedtimeWeekdays != newSettings.bedtimeWeekdays
                || before.getBedtimeMinutes() != newSettings.getBedtimeMinutes()
                || before.wakeupEnabled != newSettings.wakeupEnabled
                || before.wakeupWeekdays != newSettings.wakeupWeekdays
                || before.getWakeupMinutes() != newSettings.getWakeupMinutes()
                || before.sleepSoundUri != newSettings.sleepSoundUri
                || before.sunriseEnabled != newSettings.sunriseEnabled
                || before.reminderLength != newSettings.reminderLength
                || before.sleepSoundLength != newSettings.sleepSoundLength
                || before.autoDismiss != newSettings.autoDismiss) {
            notifyBackupChanged();
        }
    }

    /**
     * Single path to BackupManager.dataChanged for every callback, which asks the system to
     * schedule a backup of this app's data; the suppressed check covers all of them.
     */
    public final void notifyBackupChanged() {
        if (!suppressed) {
            BackupManager backupManager = (BackupManager) backupManagerProvider.getValue();
            backupManager.dataChanged();
        }
    }

    @Override
    public void onResult(CityListChange metricsLogger) {
        // Only a change of the stored city ids or their order sends a notice.
        if (!metricsLogger.hasSameOrder()) {
            notifyBackupChanged();
        }
    }

    @Override
    public void onEvent(TimerChange state) {
        // Any added or removed timer requests a backup without comparing; only when both lists are
        // empty are the changed pairs scanned.
        if (state.added.isEmpty()) {
            if (state.removed.isEmpty()) {
                // Check for modifications and backup if any changes to the backed up fields.
                ListIterator it = state.changed.listIterator(0);
                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                while (it.hasNext()) {
                    Pair<Timer2, Timer2> result = (Pair<Timer2, Timer2>) it.next();
                    Timer2 old = result.first;
                    Timer2 current = result.second;
                    // Only length, label and deleteAfterUse count: a pair that differs just in
                    // some other field is skipped, and the first pair that differs in one of these
                    // requests one backup and ends the loop.
                    if (old.length != current.length
                            || !TextUtils.equals(old.label, current.label)
                            || old.deleteAfterUse != current.deleteAfterUse) {
                        notifyBackupChanged();
                        break;
                    }
                }
            } else {
                notifyBackupChanged();
            }
        } else {
            notifyBackupChanged();
        }
    }
}
