/*
 * Tells Android's BackupManager that backup data changed whenever observed clock data changes,
 * unless backupSuppressed is set. The constructor registers the instance with the facade's world
 * clock, callback, settings, timer observer and timer listener lists, and this class never removes
 * those registrations. Most settings callbacks request a backup unconditionally. Alarm and timer
 * diffs are checked first, so that changes to unlisted fields trigger nothing. The alarm update
 * and display settings callbacks do nothing.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.Objects;

/** Requests backups when persisted clock data changes. */
public final class BackupObserver extends ClockDataListener
        implements AlarmInstanceListener, TimerChangeListener, CitiesLoadedListener, DataChangeListener {
    private final BackupManager backupManager;

    /** If true, this observer ignores data change notifications. */
    public boolean backupSuppressed;

    public BackupObserver(Context context) {
        backupManager = new BackupManager(context);
        ClockFacade.INSTANCE.addWorldClockListener(this);
        ClockFacade.INSTANCE.addCallback(this);
        ClockFacade facade = ClockFacade.INSTANCE;
        Analytics.ensureMainThread();
        facade.dataModel.settingsModel.listeners.add(this);
        ClockFacade.INSTANCE.addTimerObserver(this);
        ClockFacade.INSTANCE.addTimerListener(this);
    }

    @Override
    public final void onInstanceUpdated(AlarmList alarms) {
    }

    @Override
    public final void onInstanceDeleted(AlarmChanges changes) {
        // If an alarm has been added or removed, it is worth backing up.
        if (!changes.getAddedAlarms().isEmpty()) {
            notifyBackupDataChanged();
            return;
        }
        if (!changes.getRemovedAlarms().isEmpty()) {
            notifyBackupDataChanged();
            return;
        }

        // Back up if a persisted property of a changed alarm differs.
        for (Pair<Alarm, Alarm> oldNew : changes.getChangedAlarms()) {
            // Each pair is compared in its stored order. The first pair that differs in hour,
            // minutes, enabled, vibrate, deleteAfterUse, days of week, label or alert requests one
            // backup and ends the scan. A change that touches none of these requests nothing.
            Alarm anew = oldNew.first;
            Alarm bnew = oldNew.second;
            // Labels use TextUtils.equals and alerts Objects.equals, so null values compare
            // without throwing, and two null labels count as equal.
            if (anew.hour != bnew.hour
                    || anew.minutes != bnew.minutes
                    || anew.enabled != bnew.enabled
                    || anew.vibrate != bnew.vibrate
                    || anew.deleteAfterUse != bnew.deleteAfterUse
                    || !anew.daysOfWeek.equals(bnew.daysOfWeek)
                    || !TextUtils.equals(anew.label, bnew.label)
                    || !Objects.equals(anew.getAlert(), bnew.getAlert())) {
                notifyBackupDataChanged();
                return;
            }
        }
    }

    @Override
    public final void onCitiesLoaded(List<City> list) {
        notifyBackupDataChanged();
    }

    @Override
    public final void onClockStyleChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onSecondsDisplayChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onHomeClockChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onWeekStartChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onSnoozeLengthChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onAlarmCrescendoChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onDisplaySettingsChanged() {
    }

    /**
     * Every backup request funnels through here, so setting backupSuppressed silences all
     * callbacks at once; requests made while it is true are dropped, not queued for later.
     */
    private final void notifyBackupDataChanged() {
        if (!backupSuppressed) {
            backupManager.dataChanged();
        }
    }

    @Override
    public final void onAlarmVolumeChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onVolumeButtonsChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onFlipActionChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onShakeActionChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onTimerVibrateChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onTimerRingtoneChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onBedtimeSettingsChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onWakeupSettingsChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onValueChanged(int event) {
        notifyBackupDataChanged();
    }

    @Override
    public final void onSleepSoundChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onRingtoneChanged(Uri message) {
        notifyBackupDataChanged();
    }

    @Override
    public final void onAutoSilenceChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onDataChanged() {
        notifyBackupDataChanged();
    }

    @Override
    public final void onTimersChanged(AlarmDiff tdiff) {
        // If a timer has been added or removed, it is worth backing up.
        if (!tdiff.getAdded().isEmpty()) {
            notifyBackupDataChanged();
            return;
        }
        if (!tdiff.getRemoved().isEmpty()) {
            notifyBackupDataChanged();
            return;
        }

        // Back up if a persisted property of a changed timer differs.
        for (Pair<Timer, Timer> oldNew : tdiff.getChanged()) {
            // Changed timers compare only length, label and deleteAfterUse. The first pair that
            // differs requests one backup and ends the scan, and TextUtils.equals lets null labels
            // compare without throwing.
            Timer anew = oldNew.first;
            Timer bnew = oldNew.second;
            if (anew.length != bnew.length
                    || !TextUtils.equals(anew.label, bnew.label)
                    || anew.deleteAfterUse != bnew.deleteAfterUse) {
                notifyBackupDataChanged();
                return;
            }
        }
    }
}
